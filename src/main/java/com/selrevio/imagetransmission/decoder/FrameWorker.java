/*
 * Forwarding loop run on an executor thread. It polls frameQueue with a 300-microsecond timeout
 * and hands each frame to the decoder's frameListener, which is read again for every frame, so a
 * replaced listener takes effect at once. The loop ends when stopped is set or the thread is
 * interrupted; reset sets stopped and clears the queue.
 */
package com.selrevio.imagetransmission.decoder;

import com.selrevio.imagetransmission.connection.FrameListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class FrameWorker implements Runnable {
    public final BaseDecoder decoder;

    public volatile boolean stopped = false;

    public final LinkedBlockingDeque frameQueue = new LinkedBlockingDeque();

    public FrameWorker(WeakReference<BaseDecoder> baseDecoderWeakReference) {
        // Only the object referenced at construction is kept; if the reference was already
        // cleared, polled frames are dropped.
        decoder = baseDecoderWeakReference.get();
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted() && (!stopped)) {
            try {
                final byte[] frame = (byte[]) frameQueue.poll(300, TimeUnit.MICROSECONDS);
                if (frame != null && decoder != null) {
                    final FrameListener listener = decoder.frameListener;
                    if (listener != null) {
                        listener.onFrame(frame);
                    }
                }
            } catch (InterruptedException e) {
                // Catching the interrupt clears the thread's interrupt status, so it is set again
                // and the loop ends.
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }
}
