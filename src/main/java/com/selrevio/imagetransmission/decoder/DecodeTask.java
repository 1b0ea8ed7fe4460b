/*
 * Runs the work that kind selects: 0 drains a decoder's pending queue, 1 connects a stream client,
 * and any other value connects the RC link. running is set on entry and cleared in finally, so it
 * falls even after an exception. An interrupt during the queue wait ends the run with the thread's
 * interrupt flag set again.
 */
package com.selrevio.imagetransmission.decoder;

import app.rtsp.WirelessClient;
import app.rtsp.WirelessConnection;

/**
 * The SDK's worker loops. Kind 0: a decoder wrapper's loop, handing each pending frame to process() until
 * stopped. Kind 1: a stream client's reconnect. Kind 2: the RC link's reconnect. running is true while
 * the task runs.
 */
public final class DecodeTask implements Runnable {
    public final int kind;
    public final Object target;
    public volatile boolean running;
    public volatile boolean stopped;

    public DecodeTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public DecodeTask(WirelessClient client) {
        this(1, client);
    }

    @Override
    public void run() {
        running = true;
        try {
            switch (kind) {
                case 0:
                    BaseDecoder wrapper = (BaseDecoder) target;
                    while (!stopped && !Thread.currentThread().isInterrupted()) {
                        // The 100 ms poll timeout bounds how long a stop or interrupt waits to be
                        // seen; a null from an empty queue just loops.
                        Object frame = wrapper.pendingFrames.poll(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                        // Wrapped and bare byte arrays are both decoded; any other queued object
                        // is skipped.
                        if (frame instanceof PendingFrame) {
                            wrapper.process(((PendingFrame) frame).data);
                        } else if (frame instanceof byte[]) {
                            wrapper.process((byte[]) frame);
                        }
                    }
                    break;
                case 1:
                    WirelessClient client = (WirelessClient) target;
                    WirelessClient.connectServer(client, (String) client.address.host, client.address.port);
                    break;
                default:
                    WirelessConnection connection = (WirelessConnection) target;
                    WirelessConnection.connectSocket(connection, connection.host, connection.port);
                    break;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            running = false;
        }
    }
}
