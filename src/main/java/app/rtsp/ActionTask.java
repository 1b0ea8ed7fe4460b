/*
 * Runs one numbered command against a TcpClient as a Runnable. Codes 0, 1 and 6 request camera
 * info for index 1, 2 and 0. Codes 3, 4, 5 and 7 forward sync, query, stop-record and setup calls
 * to the TCP wrapper. Code 2 combines info requests with recording, and any other code replays the
 * owner's pendingState.
 */
package app.rtsp;

import app.protocol.TcpWrapper;

public final class ActionTask implements Runnable {

    public final int actionId;
    public final TcpClient owner;

    public ActionTask(TcpClient client, int action) {
        actionId = action;
        owner = client;
    }

    @Override
    public final void run() {
        // Wrapper calls are guarded by instanceof, so when baseWrapper is null or not a TcpWrapper
        // those steps are silently skipped while the info requests still go out.
        switch (actionId) {
            case 0:
                owner.requestCameraInfo(1);
                break;
            case 1:
                owner.requestCameraInfo(2);
                break;
            case 2:
                // The pending flag is set before both info requests go out, and recording starts
                // only after they have been issued.
                if (owner.baseWrapper instanceof TcpWrapper) {
                    ((TcpWrapper) owner.baseWrapper).setPending(true);
                }
                owner.requestCameraInfo(1);
                owner.requestCameraInfo(2);
                if (owner.baseWrapper instanceof TcpWrapper) {
                    ((TcpWrapper) owner.baseWrapper).startRecord();
                }
                break;
            case 3:
                if (owner.baseWrapper instanceof TcpWrapper) {
                    ((TcpWrapper) owner.baseWrapper).sendSync();
                }
                break;
            case 4:
                if (owner.baseWrapper instanceof TcpWrapper) {
                    ((TcpWrapper) owner.baseWrapper).sendQuery();
                }
                break;
            case 5:
                if (owner.baseWrapper instanceof TcpWrapper) {
                    ((TcpWrapper) owner.baseWrapper).stopRecord();
                }
                break;
            case 6:
                owner.requestCameraInfo(0);
                break;
            case 7:
                if (owner.baseWrapper instanceof TcpWrapper) {
                    ((TcpWrapper) owner.baseWrapper).sendSetup();
                }
                break;
            default:
                owner.requestCameraInfo(owner.pendingState);
                break;
        }
    }

}
