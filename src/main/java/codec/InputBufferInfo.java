package codec;

import android.media.MediaCodec;

/**
 * One queued codec input buffer: index, size, time, flags and, for secure input, its crypto info.
 */
public final class InputBufferInfo {
    public int index;
    public int size;
    public long presentationTimeUs;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
