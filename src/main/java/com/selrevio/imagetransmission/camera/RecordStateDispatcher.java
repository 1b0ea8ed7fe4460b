/*
 * Runnable that carries one record-state event and delivers it to a RecordStateListener on
 * whatever thread runs it, choosing the callback from kind.
 */
package com.selrevio.imagetransmission.camera;

public final class RecordStateDispatcher implements Runnable {
    public final int kind;
    public final RecordStateListener listener;
    public final String name;
    public final boolean flag;

    public RecordStateDispatcher(RecordStateListener listener, String name, boolean flag, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.name = name;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        String name = this.name;
        RecordStateListener listener = this.listener;
        // kind 0 calls onRecordChange(name, flag); any other kind calls onTFCardMountState. For
        // example, kind 1 with name "0" and flag false reports that camera's card as not mounted.
        switch (kind) {
            case 0:
                int zoomIn = SYSDKCameraManager.ZOOM_IN;
                // Null checks: a null listener or name throws NullPointerException before either
                // callback runs.
                listener.getClass();
                name.getClass();
                listener.onRecordChange(name, flag);
                return;
            default:
                zoomIn = SYSDKCameraManager.ZOOM_IN;
                listener.getClass();
                name.getClass();
                listener.onTFCardMountState(name, flag);
                return;
        }
    }

}
