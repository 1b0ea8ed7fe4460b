package task;

import app.osd.OsdProtocolParser;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Worker of the OSD parser (kind 1): hands each payload queued from the RC link to the parser until it is
 * cancelled or its queue dropped.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final OsdProtocolParser parser;

    public TaskRunnable(int kind, OsdProtocolParser parser) {
        this.kind = kind;
        this.parser = parser;
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            LinkedBlockingQueue<byte[]> queue = parser.queue;
            if (queue == null) return;
            try {
                parser.onRawData(queue.take());
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
