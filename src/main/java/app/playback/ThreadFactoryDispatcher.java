/*
 * Creates threads by the kind fixed at construction. Kind 0 builds a plainly named audio release
 * thread. Kinds 1 to 3 delegate to the recording, replay gate and MAVLink receive helpers. Any
 * other value falls through to the telemetry archive helper.
 */
package app.playback;

import com.seldetec.drtview.data.recording.RecordingHandler;
import com.seldetec.drtview.mavlink.link.replay.ReplayGate;
import com.seldetec.drtview.mavlink.protocol.MavlinkProtocol;
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryDispatcher implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0:
                return new Thread(r, "ExoPlayer:AudioTrackReleaseThread");
            case 1:
                return RecordingHandler.newRecorderThread(r);
            case 2:
                return ReplayGate.newGateThread(r);
            case 3:
                return MavlinkProtocol.newReceiveThread(r);
            default:
                return TelemetryLogger.newArchiveThread(r);
        }
    }

    /**
     * Set once in the constructor; negative or unknown values take the default branch.
     */
    public final int kind;

    public ThreadFactoryDispatcher(int key) {
        kind = key;
    }
}
