package com.selrevio.imagetransmission.camera;

/**
 * SYSDKCameraManager's camera-info post for a listener slot that holds none: kind 3 of the R8-merged
 * com.seldetec.drtview.mavlink.protocol.MaintenanceTask (moved here; that kind hands on to this class).
 * It reads ZOOM_IN (the manager's class init) and, with no listener to call, ends in a NullPointerException.
 */
public final class CameraInfoTask implements Runnable {
    @Override
    public final void run() {
        int zoomIn = SYSDKCameraManager.ZOOM_IN;
        throw null;
    }
}
