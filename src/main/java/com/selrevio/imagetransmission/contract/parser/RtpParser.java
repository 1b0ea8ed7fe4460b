package com.selrevio.imagetransmission.contract.parser;

import com.selrevio.imagetransmission.log.Logcat;

/**
 * rtp parser which implemented using JNI
 */
public class RtpParser {

    private static final String TAG = "NativeRtpParser";

    /**
     * Only logged from Java; nativeSetup runs before the log, so the value shown is the one after
     * setup.
     */
    long mNativeObj;

    // frame listener, for onFrame
    public interface OnFrameListener {
        void onFrame(byte[] frame, int timestamp);
    }

    public RtpParser() {
        // Mime 1 matches the default mime that RCDecoderParser passes to initDecoder.
        this(1, 96);
    }

    public RtpParser(int mime, int sendPayload) {
        nativeSetup(mime, sendPayload);
        Logcat.d(TAG, "mNativeObj: " + mNativeObj);
    }

    /**
     * for parse a pack from rtp data
     * @param buffer rtp data
     */
    public void parse(byte[] buffer) {
        // A null buffer is skipped silently. Otherwise the whole array is handed over, so callers
        // must pass an array sized exactly to the packet.
        if (buffer != null) {
            nativeParser(buffer, buffer.length);
        }
    }

    /**
     * release resource
     */
    public void release() {
        nativeRelease();
    }

    /**
     * set frame listener
     * @param listener frame listener
     */
    public void setFrameListener(OnFrameListener listener) {
        // Null is ignored, so a listener set earlier cannot be cleared through this method.
        if (listener != null) {
            nativeSetFrameListener(listener);
        }
    }

    // native method
    private native void nativeSetup(int mime, int sendPayload);
    private native void nativeSetFrameListener(OnFrameListener listener);
    private native void nativeRelease();
    private native int nativeParser(byte rtmpMessage[], int len);
}
