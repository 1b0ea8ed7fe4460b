/*
 * Abstract base that links a DecoderBase to the session's shared executor and to a frame listener.
 * The constructor starts a DecodeTask on that executor. setFrameListener2 starts at most one
 * FrameWorker, and subclasses put each frame they pass to process into its queue. reset raises the
 * stop flags of both loops, empties the queues and zeroes the sequence counters.
 */
package com.selrevio.imagetransmission.decoder;

import com.selrevio.imagetransmission.connection.FrameListener;
import com.selrevio.imagetransmission.log.Logcat;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;

import app.session.ClientSession;

public abstract class BaseDecoder {
    public DecoderBase decoder;
    public final ExecutorService executor;
    /**
     * The constructor and setDecoder copy this from the decoder's mDecodeType; it stays 0 when the
     * decoder is null.
     */
    public volatile int decodeType;
    public DecodeConfig decodeConfig;
    public final DecodeTask decodeTask;
    /**
     * RtspDecoder adds PendingFrame objects here in mode 1; reset empties it.
     */
    public final LinkedBlockingDeque pendingFrames = new LinkedBlockingDeque();
    public final int decoderId;
    public long timeOffset = 0;
    public int lastSeq = 0;
    public FrameWorker frameWorker;
    public int lastFrameLength = 0;
    public FrameListener frameListener;

    public abstract long process(byte[] data);

    public BaseDecoder(DecoderBase decoderBase, int id) {
        this.decoderId = id;
        executor = (ExecutorService) ClientSession.getInstance().executor;
        decoder = decoderBase;
        if (decoderBase != null) {
            decodeType = decoderBase.mDecodeType;
        }
        decodeConfig = new DecodeConfig();
        // The task is submitted before any subclass constructor body runs, so subclass fields such
        // as RtspDecoder.mode may still be unset when it starts.
        decodeTask = new DecodeTask(0, this);
        executor.execute(decodeTask);
    }

    public void enqueuePending(byte[] data, int dataLen) {
    }


    /**
     * Neither loop is restarted and frameWorker stays non-null, so a later setFrameListener2 only
     * swaps the listener.
     */
    public final void reset() {
        if (decodeTask != null) {
            decodeTask.stopped = true;
        }
        pendingFrames.clear();
        lastFrameLength = 0;
        timeOffset = 0;
        lastSeq = 0;
        if (frameWorker != null) {
            frameWorker.frameQueue.clear();
            frameWorker.stopped = true;
        }
    }

    public final void setFrameListener2(FrameListener l) {
        frameListener = l;
        Logcat.d("BaseDecoderWrapper", "frameListener: " + frameListener + ", publishProcessor: " + frameWorker);
        if (frameWorker == null) {
            frameWorker = new FrameWorker(new WeakReference<BaseDecoder>(this));
            executor.execute(frameWorker);
        }
    }

    public final void setDecoder(DecoderBase decoderBase) {
        decoder = decoderBase;
        if (decoderBase != null) {
            decodeType = decoderBase.mDecodeType;
        }
    }
}
