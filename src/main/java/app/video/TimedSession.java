/*
 * Immutable pairing of a timestamp with a StreamController, passed into VideoRendererFactory.
 */
package app.video;

public final class TimedSession {
    public final long timestamp;
    public final StreamController session;

    public TimedSession(long timestamp, StreamController session) {
        this.timestamp = timestamp;
        this.session = session;
    }
}
