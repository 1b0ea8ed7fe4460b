/*
 * Runs one blocking SocketConnector.connect() and posts the outcome to the StreamController's
 * handler as an RtspStartTask, so the next step of the attempt runs there. The posted task carries
 * this attempt's start time, deadline, player, label, attempt index, profile and source id
 * unchanged, so it handles the same attempt that was started.
 */
package app.video;

import androidx.media3.exoplayer.ExoPlayer;

public final class ConnectTask implements Runnable {
    public final StreamController session;
    public final SocketConnector connector;
    public final long startTime;
    public final long deadline;
    public final ExoPlayer player;
    public final String label;
    public final int attemptIndex;
    public final Rtsp profile;
    public final String sourceId;

    public ConnectTask(StreamController session, SocketConnector connector, long startTime, long deadline, ExoPlayer player, String label, int attemptIndex, Rtsp profile, String sourceId) {
        this.session = session;
        this.connector = connector;
        this.startTime = startTime;
        this.deadline = deadline;
        this.player = player;
        this.label = label;
        this.attemptIndex = attemptIndex;
        this.profile = profile;
        this.sourceId = sourceId;
    }

    public final void run() {
        Object result;
        SocketConnector socketConnector = this.connector;
        try {
            result = socketConnector.connect();
        } catch (Throwable th) {
            // Any Throwable is caught, not only IOException, and wrapped in pa.a_2, so a failed
            // connect still reaches the handler as a result instead of escaping run().
            result = new pa.a_2(th);
        }
        StreamController streamController = this.session;
        streamController.handler.post(new RtspStartTask(result, streamController, socketConnector, this.startTime, this.deadline, this.player, this.label, this.attemptIndex, this.profile, this.sourceId));
    }
}
