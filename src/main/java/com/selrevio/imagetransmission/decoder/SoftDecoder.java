/*
 * Wraps a native decoder handle: the constructor creates it for the encoding, surface create and
 * destroy hand the surface to it or clear it, feedData passes each non-null buffer with its
 * length, and release frees it and zeroes the handle.
 */
package com.selrevio.imagetransmission.decoder;

import android.content.Context;
import android.view.Surface;

/**
 * Software decoder (decode type 1): the native softdecoder library decodes each access unit onto the
 * surface. RCDecoderParser loads the library before this class is used.
 */
public class SoftDecoder extends DecoderBase {
    /**
     * Handle returned by nativeInit; every native call takes it, and it is 0 after release.
     */
    public long nativeHandle;

    public SoftDecoder(Context context, int encodeMime) {
        super(context, encodeMime);
        mDecodeType = 1;
        nativeHandle = nativeInit(encodeMime);
    }

    @Override
    public boolean isKeyFrame(byte[] payload) {
        return false;
    }

    @Override
    public void onSurfaceCreate(Surface surface) {
        super.onSurfaceCreate(surface);
        nativeSetSurface(nativeHandle, surface);
    }

    @Override
    public void onSurfaceDestroy(Surface surface) {
        super.onSurfaceDestroy(surface);
        nativeSetSurface(nativeHandle, null);
    }

    @Override
    public void feedData(byte[] data) {
        // A null buffer is skipped; the count nativeDecode returns is ignored.
        if (data != null) {
            nativeDecode(nativeHandle, data, data.length);
        }
    }

    @Override
    public void release() {
        super.release();
        nativeRelease(nativeHandle);
        nativeHandle = 0;
    }

    private native long nativeInit(int mime);

    private native void nativeSetSurface(long handle, Surface surface);

    private native int nativeDecode(long handle, byte[] data, int len);

    private native void nativeRelease(long handle);
}
