package com.selrevio.imagetransmission.decoder;

import android.content.Context;
import android.view.Surface;

/**
 * Common state of the SDK's video decoders: the encoding (1 H.264, 2 H.265), the decode type (0 hardware,
 * 1 software), the output surface, the listener told when decoding fails, and the count of frames lost on
 * the link.
 */
public abstract class DecoderBase {
    public final Context mContext;
    public int mEncodeMime;
    public int mDecodeType;
    public Surface mSurface;
    public IDecodeListener mDecodeListener;
    public long lostFrameCount;
    public long lossCount;

    public DecoderBase(Context context, int encodeMime) {
        this.mContext = context;
        this.mEncodeMime = encodeMime;
    }

    public void setDecodeListener(IDecodeListener listener) {
        mDecodeListener = listener;
    }

    public int getDecodeType() {
        return mDecodeType;
    }

    public Surface getSurface() {
        return mSurface;
    }

    public boolean isSurfaceReady() {
        return mSurface != null;
    }

    public void onSurfaceCreate(Surface surface) {
        mSurface = surface;
    }

    public void onSurfaceDestroy(Surface surface) {
        mSurface = null;
    }

    public void updateLostFrameCount(long count) {
        lostFrameCount = count;
    }

    public void setLossCount(long count) {
        lossCount = count;
    }

    public abstract boolean isKeyFrame(byte[] payload);

    public void feedData(byte[] data) {
    }

    public void stop() {
    }

    public void release() {
        mSurface = null;
    }
}
