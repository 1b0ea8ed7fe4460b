package app.telemetry;

import app.rtsp.RtspClient;

import com.selrevio.imagetransmission.camera.RecordStateListener;

/**
 * R8 lambda group: one Runnable whose run() does what the kind passed at its creation names.
 * 8: tells a record listener that record data was lost; 24: an RTSP client retries authentication.
 */
public final class CancelRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CancelRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                ((RecordStateListener) target).onRecordDataLost();
                break;
            case 24:
                ((RtspClient) target).onAuthenticated();
                break;
            default:
                throw new IllegalStateException("CancelRunnable kind " + kind);
        }
    }
}
