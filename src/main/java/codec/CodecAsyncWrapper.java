package codec;

import android.media.MediaCodec;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Queues codec input from a handler thread (ParserHandler mode 1): the codec, the first error met, what a
 * flush opens, and the pool of reusable buffer records with its lock.
 */
public final class CodecAsyncWrapper {
    public interface Processor {
        void flush();
    }

    public static final Object lock = new Object();
    public static final ArrayDeque<InputBufferInfo> bufferPool = new ArrayDeque<>();

    public final MediaCodec mediaCodec;
    public final AtomicReference<RuntimeException> error = new AtomicReference<>();
    public final Processor inputProcessor;

    public CodecAsyncWrapper(MediaCodec mediaCodec, Processor inputProcessor) {
        this.mediaCodec = mediaCodec;
        this.inputProcessor = inputProcessor;
    }
}
