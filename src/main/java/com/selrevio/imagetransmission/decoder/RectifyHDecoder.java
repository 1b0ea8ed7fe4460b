/*
 * Variant of the hardware decoder that decodes into buffers rather than onto a surface and passes
 * each YUV frame to a native library. The library undistorts it with the camera matrix and
 * distortion coefficients given at construction. The native side is told about surface changes
 * before the parent reconfigures or tears down the codec. The first output buffer fixes the frame
 * size passed to nativeInitializeMatrix, and release shuts down the codec before the native state.
 */
package com.selrevio.imagetransmission.decoder;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import com.selrevio.imagetransmission.log.Logcat;

import java.nio.ByteBuffer;

/**
 * 硬解解码类
 */
public class RectifyHDecoder extends HardDecoder {
    static {
        // The library loads once when the class initialises; a missing library makes class loading
        // fail with UnsatisfiedLinkError.
        System.loadLibrary("videorectify");
    }
    /**
     * initialize replaces these on the first output buffer, before any frame is undistorted.
     */
    public int width = 1280;
    public int height = 720;
    public volatile boolean initialized = false;
    public int frameIndex = 0;
    /**
     * Both arrays are kept by reference and passed unchanged to every native matrix and undistort
     * call.
     */
    public final double[] cameraMatrix;
    public final double[] distortionCoeffs;

    public RectifyHDecoder(Context context, int encodeMime, double[] cameraMatrix, double[] distortionCoeffs) {
        super(context, encodeMime);
        this.cameraMatrix = cameraMatrix;
        this.distortionCoeffs = distortionCoeffs;
        // Runs after HardDecoder's constructor, so codec has already been created, or left null,
        // by the time native state is set up.
        nativeInit();
    }

    @Override
    public final void onSurfaceDestroy(Surface surface) {
        nativeOnSurfaceDestroy(surface);
        super.onSurfaceDestroy(surface);
    }

    @Override
    public final boolean isSurfaceReady() {
        // The native call returns 0 when it holds a usable surface.
        return nativeIsSurfaceAvailable() == 0;
    }

    @Override
    public final void release() {
        Logcat.d("RectifyHDecoder", "release, start surface: " + mSurface);
        super.release();
        initialized = false;
        nativeRelease();
        mSurface = null;
        Logcat.d("RectifyHDecoder", "release, surface: " + mSurface);
    }

    @Override
    public final void configureCodec(Surface surface) {
        if (codec != null) {
            // Decoded frames are read back and rectified natively instead of being rendered to the surface.
            codec.configure(mediaFormat, null, null, 0);
            codec.start();
        }
    }

    /**
     * Called for every output buffer with the color format that the codec reports for that buffer.
     */
    public final void onBufferUpdated(int colorFormat, ByteBuffer buffer) {
        Logcat.d("RectifyHDecoder", "onBufferUpdated, colorFormat: " + colorFormat);
        // Copies the buffer's remaining bytes into a new array for each frame, which moves the
        // buffer's position to its limit.
        final int frameSize = buffer.limit() - buffer.position();
        final byte[] temp = new byte[frameSize];
        buffer.get(temp);
        // Flexible YUV is handled like semi-planar, planar goes to the planar routine, and any
        // other format is skipped after the copy.
        if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible) {
            undistortYuv420sp(temp, width, height, cameraMatrix, distortionCoeffs);
        } else if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            undistortYuv420Planner(temp, width, height, cameraMatrix, distortionCoeffs);
        }
    }

    @Override
    public final void decodeFrame(byte[] payload) {
        // Unlike the parent, this marks input as queued before the payload is written. On
        // IllegalStateException it resets the codec, reconfigures it when a surface is known, and
        // stops the loop.
        boolean inputQueued = false;
        final boolean isKeyFrame = isKeyFrame(payload);
        while (!needsReset) {
            try {
                int inputBufferId = codec.dequeueInputBuffer(1000);
                Logcat.d("RectifyHDecoder", "inputBufferId: " + inputBufferId + ", isKeyFrame: " + isKeyFrame);
                if (inputBufferId >= 0) {
                    ByteBuffer inputBuffer = codec.getInputBuffer(inputBufferId);
                    if (inputBuffer == null) {
                        continue;
                    }
                    inputQueued = true;
                    inputBuffer.clear();
                    if (payload != null) {
                        inputBuffer.put(payload);
                        codec.queueInputBuffer(inputBufferId, 0, payload.length, 200 * ++frameIndex, 0);
                    } else {
                        codec.queueInputBuffer(inputBufferId, 0, 0, 200 * ++frameIndex, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                }
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                // This loop has no counter for empty output polls, so an output stall never
                // rebuilds the codec here.
                int outputBufferId = codec.dequeueOutputBuffer(info, 1000);
                Logcat.d("RectifyHDecoder", "outputBufferId: " + outputBufferId);
                if (outputBufferId >= 0) {
                    MediaFormat bufferFormat = codec.getOutputFormat(outputBufferId);
                    // The first output buffer fixes width and height; later size changes are not
                    // picked up because initialized stays true until release.
                    if (!initialized) {
                        initialize(bufferFormat.getInteger(MediaFormat.KEY_WIDTH), bufferFormat.getInteger(MediaFormat.KEY_HEIGHT));
                    }
                    onBufferUpdated(bufferFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT), codec.getOutputBuffer(outputBufferId));
                    // false releases the buffer without rendering, since the codec was configured
                    // with no output surface.
                    codec.releaseOutputBuffer(outputBufferId, false);
                }
                if (inputQueued) {
                    break;
                }
            } catch (IllegalStateException e) {
                Logcat.e("RectifyHDecoder", "decodeFrame exception");
                e.printStackTrace();
                resetDecoder();
                if (mSurface != null) {
                    configureCodec(mSurface);
                    needsReset = false;
                }
                break;
            }
        }
        Logcat.d("RectifyHDecoder", "decode end>>>>>>>>>>" + this);
    }

    @Override
    public final void onSurfaceCreate(Surface surface) {
        nativeUpdateSurface(surface);
        super.onSurfaceCreate(surface);
    }

    /**
     * Does its work at most once until release clears initialized; repeated calls only log.
     */
    public final void initialize(int frameWidth, int frameHeight) {
        Logcat.d("RectifyHDecoder", "init, initialized ? " + initialized + "frameWidth: " + frameWidth + ", frameHeight: " + frameHeight);
        if (!initialized) {
            width = frameWidth;
            height = frameHeight;
            nativeInitializeMatrix(frameWidth, frameHeight, cameraMatrix, distortionCoeffs);
            initialized = true;
        }
    }

    private native int nativeInit();

    private native int nativeInitializeMatrix(int width, int height, double[] cameraMatrix, double[] distortionCoeffs);

    private native int undistortYuv420Planner(byte[] data, int width, int height, double[] cameraMatrix, double[] distortionCoeffs);

    private native int undistortYuv420sp(byte[] data, int width, int height, double[] cameraMatrix, double[] distortionCoeffs);

    private native int nativeIsSurfaceAvailable();

    private native int nativeUpdateSurface(Surface surface);

    private native int nativeOnSurfaceDestroy(Surface surface);

    private native void nativeRelease();
}
