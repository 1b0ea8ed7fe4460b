/*
 * Decodes HEVC when encodeMime is 2, and AVC otherwise, through Android MediaCodec, rendering
 * output to a Surface. onSurfaceCreate resets, configures and starts the codec, then clears
 * needsReset. feedData decodes a payload only while needsReset is false. onSurfaceDestroy, stop,
 * release and decode errors reset the codec and raise needsReset, which halts feeding. lock keeps
 * decodeFrame, stop, release and onSurfaceDestroy from using the codec at the same time.
 */
package com.selrevio.imagetransmission.decoder;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import com.selrevio.imagetransmission.log.Logcat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 硬解解码类
 */
public class HardDecoder extends DecoderBase {
    public MediaFormat mediaFormat;
    public MediaCodec codec;
    /**
     * Starts true, so no payload is decoded before onSurfaceCreate configures the codec.
     */
    public volatile boolean needsReset = true;

    public final Object lock = new Object();
    /**
     * Counts consecutive empty output polls; once the count passes 100 the codec is rebuilt
     * through onSurfaceCreate.
     */
    public final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Presentation times in microseconds are 200 times this counter: 200, 400, 600 and so on.
     */
    public int frameCounter = 0;

    public HardDecoder(Context context, int encodeMime) {
        super(context, encodeMime);
        mEncodeMime = encodeMime;
        mDecodeType = 0;
        String mimeType;
        if (encodeMime == 2) {
            mimeType = MediaFormat.MIMETYPE_VIDEO_HEVC;
        } else {
            mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
        }
        mediaFormat = MediaFormat.createVideoFormat(mimeType, 320, 240);
        try {
            // If creation fails, codec stays null, decodeFrame exits at once and every other codec
            // call here is skipped.
            codec = MediaCodec.createDecoderByType(mimeType);
            MediaCodecInfo.CodecCapabilities capabilities = codec.getCodecInfo().getCapabilitiesForType(mimeType);
            Logcat.d("HardDecoder", "colorFormats: " + Arrays.toString(capabilities.colorFormats));
        } catch (IOException e) {
            e.printStackTrace();
            if (mDecodeListener != null) {
                mDecodeListener.onDecodeFailed(0, 1);
            }
            return;
        }
    }

    @Override
    public void onSurfaceDestroy(Surface surface) {
        mSurface = null;
        Logcat.d("HardDecoder", "onSurfaceDestroy, surface: " + surface);
        // Raised before the lock is taken, so a decode loop holding the lock sees the flag at its
        // next check and lets go.
        needsReset = true;
        synchronized (lock) {
            if (codec != null) {
                try {
                    codec.flush();
                    resetDecoder();
                    codec.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final boolean isKeyFrame(byte[] payload) {
        // Byte 4 is read as the NAL unit header that follows a four-byte start code; null payloads
        // and payloads shorter than 5 bytes count as non-key.
        if (payload != null && payload.length >= 5) {
            if (mEncodeMime == 2){
                // HEVC types 16 to 21 are IRAP pictures; for example, header byte 0x26 gives (0x26
                // & 0x7E) >> 1 = 19.
                int type = (payload[4] & 0x7E) >> 1;
                Logcat.d("HardDecoder", "type: " + type);
                return type >= 16 && type <= 21;
            }else {
                // For AVC only the exact byte 0x65 (nal_ref_idc 3, type 5 IDR) counts; an IDR with
                // any other nal_ref_idc returns false.
                int type = payload[4] & 0xFF;
                Logcat.d("HardDecoder", "type: " + type);
                return type == 101;
            }
        }
        return false;
    }


    @Override
    public void release() {
        super.release();
        // The flag is raised both before and inside the lock so a running decode loop stops before
        // the codec is released; codec is then nulled so later calls skip it.
        needsReset = true;
        synchronized (lock) {
            Logcat.d("HardDecoder", "release in sync lock");
            needsReset = true;
            Logcat.d("HardDecoder", "release decoder start");
            resetDecoder();
            if (codec != null) {
                codec.release();
                codec = null;
            }
            Logcat.d("HardDecoder", "release decoder end");
            mediaFormat = null;
        }
    }

    public long lastOutputTime = 0;

    @Override
    public void feedData(byte[] data) {
        super.feedData(data);
        final long currentTime = System.currentTimeMillis();
        // lastOutputTime holds the time of the previous feedData call, so duration is the gap
        // between calls and is only logged; while needsReset is true the payload is dropped, not
        // buffered.
        final long duration = currentTime - lastOutputTime;
        Logcat.d("HardDecoder", "diff >>>>>>>> " + duration + ", length: " + data.length);
        if (!needsReset) {
            synchronized (lock) {
                decodeFrame(data);
            }
        }
        lastOutputTime = currentTime;
    }

    /**
     * Failures are only logged; onSurfaceCreate and the decode error path clear needsReset
     * regardless.
     */
    public void configureCodec(Surface surface) {
        if (codec != null) {
            try {
                codec.configure(mediaFormat, surface, null, 0);
                codec.start();
            } catch (IllegalArgumentException | IllegalStateException e) {
                Logcat.e("HardDecoder", "failed to config decoder, surface: " + surface, e);
            }
        }
    }

    @Override
    public final void stop() {
        synchronized (lock) {
            if (codec != null) {
                codec.stop();
            }
            resetDecoder();
        }
    }

    /**
     * reset returns the codec to the uninitialized state, so configureCodec must run before
     * decoding resumes; needsReset is raised only when a codec exists.
     */
    public final void resetDecoder() {
        Logcat.d("HardDecoder", "resetDecoder start");
        if (codec != null) {
            needsReset = true;
            try {
                codec.reset();
            } catch (MediaCodec.CodecException e) {
                Logcat.d("HardDecoder", "failed to reset decoder", e);
            }
        }
        Logcat.d("HardDecoder", "resetDecoder end");
    }

    /**
     * Each pass waits up to 1 ms for an input buffer and up to 1 ms for an output buffer. Passes
     * repeat until the payload is queued. A null payload queues end of stream instead.
     */
    public void decodeFrame(byte[] payload) {
        boolean inputQueued = false;
        final boolean isKeyFrame = isKeyFrame(payload);
        while (!needsReset) {
            if (codec == null) {
                break;
            }
            try {
                int inputBufferId = codec.dequeueInputBuffer(1000);
                Logcat.d("HardDecoder", "inputBufferId: " + inputBufferId + ", isKeyFrame: " + isKeyFrame);
                if (inputBufferId >= 0) {
                    ByteBuffer inputBuffer = codec.getInputBuffer(inputBufferId);
                    if (inputBuffer == null) {
                        continue;
                    }
                    inputBuffer.clear();
                    if (payload != null) {
                        inputBuffer.put(payload);
                        codec.queueInputBuffer(inputBufferId, 0, payload.length, 200 * ++frameCounter, 0);
                    } else {
                        codec.queueInputBuffer(inputBufferId, 0, 0, 200 * ++frameCounter, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                    inputQueued = true;
                }
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                int outputBufferId = codec.dequeueOutputBuffer(info, 1000);
                Logcat.d("HardDecoder", "outputBufferId: " + outputBufferId);
                if (outputBufferId >= 0) {
                    ByteBuffer outputBuffer = codec.getOutputBuffer(outputBufferId);
                    MediaFormat bufferFormat = codec.getOutputFormat(outputBufferId);
                    codec.releaseOutputBuffer(outputBufferId, true);
                    retryCount.set(0);
                } else if (outputBufferId == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // On the 101st consecutive INFO_TRY_AGAIN_LATER the codec is reset and
                    // reconfigured on the current surface, and the count starts over.
                    int count = retryCount.incrementAndGet();
                    if (count > 100) { // wait for too long.
                        Logcat.e("HardDecoder", "retry get to max, reset decoder");
                        onSurfaceCreate(mSurface);
                        retryCount.set(0);
                    }
                } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Subsequent data will conform to new format.
                    MediaFormat format = codec.getOutputFormat();
                    retryCount.set(0);
                    Logcat.w("HardDecoder", "output format changed, format: " + format);
                }
                // Without a free input buffer the loop keeps draining output, which frees input
                // buffers for the next pass.
                if (inputQueued) {
                    break;
                }
            } catch (IllegalStateException e) {
                // The payload is dropped. Without a known surface, needsReset stays raised by
                // resetDecoder and feeding halts until onSurfaceCreate.
                Logcat.e("HardDecoder", "decodeFrame exception");
                resetDecoder();
                if (mSurface != null) {
                    configureCodec(mSurface);
                    needsReset = false;
                }
                break;
            }
        }
        Logcat.d("HardDecoder", "decode end>>>>>>>>>>");
    }

    @Override
    public void onSurfaceCreate(Surface surface) {
        mSurface = surface;
        // Runs outside the lock; raising the flag first makes a concurrent decode loop exit at its
        // next check.
        needsReset = true;
        resetDecoder();
        Logcat.d("HardDecoder", "onSurfaceCreate, mDecoder: " + codec);
        configureCodec(surface);
        needsReset = false;
    }
}
