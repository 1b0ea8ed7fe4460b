package app.telemetry;

import app.rtsp.RtspClient;

import com.selrevio.imagetransmission.camera.RecordStateListener;

/**
 * R8 lambda group: one Runnable whose run() does what the kind passed at its creation names.
 * 5: ends a Bluetooth scan (BluetoothScanner's stopTask, posted 15 s after the scan's start);
 * 6: loads the PX4 event definitions from the app's resources (raw/px4_events, the JSON MessageDefinitions reads)
 * into ConfigHolder, then releases the decoders waiting on ConfigHolder.ready (also after a failed load);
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
            case 5:
                ((app.telemetry2.BluetoothScanner) target).stopScan();
                break;
            case 6:
                try (java.io.InputStream in = ((android.content.res.Resources) target).openRawResource(
                        com.seldetec.drtview.R.raw.px4_events)) {
                    app.telemetry2.ConfigHolder.definitions.parseDefinitions(
                            new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                } catch (Exception e) {
                    android.util.Log.e("EventMetadata", "PX4 event definitions not loaded", e);
                } finally {
                    app.telemetry2.ConfigHolder.ready.countDown();
                }
                break;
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
