/*
 * Runs one of a wrapper's loops on the thread that calls run, picked by kind. Kinds 0 and 2 share
 * dataQueue as producer and consumer, and kind 1 drains sendQueue. Every poll waits at most 100
 * ms, so a set cancelled flag or an interrupt is noticed soon after.
 */
package app.protocol;

import app.message.ProtocolMessage;
import app.rtsp.ConnectionBrokenListener;
import media.ui.WirelessStream;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * A wrapper's three loops: kind 0 reads the port into dataQueue, kind 1 writes each queued message,
 * kind 2 hands read bytes to onData. Each runs until cancelled; a read at end of stream tells the port's
 * broken-link listener once.
 */
public final class LoopTask implements Runnable {
    public final BaseWrapper wrapper;
    public final int kind;
    public volatile boolean cancelled;

    public LoopTask(BaseWrapper wrapper, int kind) {
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public void run() {
        // One 64 KiB buffer is reused for every read, and only kind 0 uses it; each chunk is
        // copied out before queueing because the next read overwrites it.
        byte[] buf = new byte[64 * 1024];
        try {
            while (!cancelled && !Thread.currentThread().isInterrupted()) {
                switch (kind) {
                    case 0: {
                        // A null port ends the loop quietly, without the broken-link notice.
                        if (wrapper.output == null) return;
                        int n = wrapper.output.read(0, buf);
                        // A read of zero bytes just loops again; only a negative count means end
                        // of stream.
                        if (n > 0) {
                            wrapper.byteCount += n;
                            wrapper.dataQueue.put(Arrays.copyOf(buf, n));
                        } else if (n < 0) {
                            broken();
                            return;
                        }
                        break;
                    }
                    case 1: {
                        ProtocolMessage message = wrapper.sendQueue.poll(100, TimeUnit.MILLISECONDS);
                        if (message != null) {
                            BaseWrapper.sendData(wrapper, message.toBytes());
                        }
                        break;
                    }
                    default: {
                        byte[] data = wrapper.dataQueue.poll(100, TimeUnit.MILLISECONDS);
                        if (data != null) {
                            wrapper.onData(data);
                        }
                        break;
                    }
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so whoever owns the thread can still see it.
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            // An I/O failure in any kind is reported like end of stream, and then the loop ends.
            broken();
        }
    }

    /**
     * Only a WirelessStream port carries a listener; nothing is told once cancelled is set, and
     * the notified flag keeps a second failure from telling it again.
     */
    private void broken() {
        if (!cancelled && wrapper.output instanceof WirelessStream) {
            WirelessStream stream = (WirelessStream) wrapper.output;
            ConnectionBrokenListener listener = stream.listener;
            if (listener != null && !stream.notified) {
                stream.notified = true;
                listener.onConnectionBroken();
            }
        }
    }
}
