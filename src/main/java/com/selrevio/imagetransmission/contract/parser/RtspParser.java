/*
 * Parses an RTSP-carried video stream. setSize builds the decoder from the stored decode type, a
 * native RtpParser for the given mime and payload, and an RtspDecoder wrapper with a fresh
 * DecodeConfig. parse passes each buffer to the base class and then to the RTP parser, whose
 * frames come back through frameAdapter into decoderWrapper. The statistics getters read from the
 * wrapper and return 0 while none exists, and parse and release synchronize on this object.
 */
package com.selrevio.imagetransmission.contract.parser;

import android.content.Context;

import com.selrevio.imagetransmission.config.SettingsConfig;
import com.selrevio.imagetransmission.connection.FrameListener;
import com.selrevio.imagetransmission.decoder.DecodeConfig;
import com.selrevio.imagetransmission.decoder.DecoderBase;
import com.selrevio.imagetransmission.decoder.RtspDecoder;
import com.selrevio.imagetransmission.log.Logcat;
import packet.BasePacket;

/**
 * rtsp parser
 */
public final class RtspParser extends AbstractReconnectParser {

    public RtspDecoder decoderWrapper;
    /**
     * Holds a listener set before setSize; it is applied when the wrapper is built.
     */
    public FrameListener frameListener2;

    public RtpParser rtpParser;
    /**
     * RtpParser ignores a null listener, so this must be set before setSize or frames never reach
     * the decoder.
     */
    public RtpFrameAdapter frameAdapter;

    /**
     * RtspParser constructor
     * @param context Context
     */
    public RtspParser(Context context) {
        super(context);
    }

    @Override
    public final void onDecoderUpdated(DecoderBase decoder) {
        // Keeps the wrapper pointing at a decoder swapped in after a decode failure or a type
        // change.
        if (decoderWrapper != null) {
            decoderWrapper.setDecoder(decoder);
        }
    }

    @Override
    public final void setSize(int mime, int payload) {
        int decodeType = SettingsConfig.getDecodeType(mContext);
        initDecoder(decodeType, mime);
        rtpParser = new RtpParser(mime, payload);
        Logcat.d("RtspParser", "RtspParser, mRtpParser: " + rtpParser
                + ", mime type: " + mime + ", payload: " + payload);

        rtpParser.setFrameListener(frameAdapter);

        // Built after initDecoder so it wraps the decoder just created.
        decoderWrapper = new RtspDecoder(mDecoder, 2, 1);
        Logcat.d("RtspParser", "RtspParser, mDecoderWrapper: " + decoderWrapper
                + ", frame listener: " + frameListener2);
        decoderWrapper.decodeConfig = new DecodeConfig();
        if (frameListener2 != null) {
            decoderWrapper.setFrameListener2(frameListener2);
        }
    }

    @Override
    public final synchronized void release() {
        // The base class frees the decoder and the cached Surface first; the wrapper is then reset
        // and the native parser freed.
        super.release();

        if (decoderWrapper != null) {
            decoderWrapper.reset();
            decoderWrapper = null;
        }
        // Synchronized with parse, so the native parser is not freed while the receive thread
        // is in it.
        if (rtpParser != null) {
            rtpParser.release();
            rtpParser = null;
        }
    }

    @Override
    public final void setFrameListener(FrameListener listener) {
        if (decoderWrapper != null) {
            decoderWrapper.setFrameListener2(listener);
        } else {
            frameListener2 = listener;
        }
    }

    @Override
    public final int getSeq() {
        int seq = 0;
        if (decoderWrapper != null) {
            seq = decoderWrapper.lastSeq;
        }
        return seq;
    }

    @Override
    public final long getLossCount() {
        long ret = 0;
        if (decoderWrapper != null) {
            // Loss is reported as the wrapper's timeOffset.
            ret = decoderWrapper.timeOffset;
        }
        return ret;
    }

    @Override
    public final int getFrameSize() {
        int ret = 0;
        if (decoderWrapper != null) {
            ret = decoderWrapper.lastFrameLength;
        }
        return ret;
    }

    @Override
    public final synchronized BasePacket parse(byte[] data) {
        super.parse(data);

        // rtp parse
        if (rtpParser != null) {
            rtpParser.parse(data);
        }
        // Always returns null; the stream only feeds the RTP parser and decoder as a side effect.
        return null;
    }
}
