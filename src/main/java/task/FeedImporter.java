package task;

import app.rtsp.TcpClient;

/**
 * Asks the camera for the stream's parameters after a stream config was sent (kind 3, the only one its
 * callers make).
 */
public final class FeedImporter implements Runnable {
    public final int streamType;
    public final int kind;
    public final TcpClient client;

    public FeedImporter(int streamType, int kind, TcpClient client) {
        this.streamType = streamType;
        this.kind = kind;
        this.client = client;
    }

    @Override
    public void run() {
        client.requestCameraInfo(streamType);
    }
}
