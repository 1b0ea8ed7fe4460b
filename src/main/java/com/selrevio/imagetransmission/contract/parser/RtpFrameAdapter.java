/*
 * Passes each frame from the native RTP parser to the RTSP parser's current decoder wrapper,
 * dropping frames while no wrapper exists.
 */
package com.selrevio.imagetransmission.contract.parser;

import com.selrevio.imagetransmission.decoder.RtspDecoder;

/**
 * forwards frames from RtpParser to the decoder of RtspParser
 */
public final class RtpFrameAdapter implements RtpParser.OnFrameListener {

    public final RtspParser rtspParser;

    public RtpFrameAdapter(RtspParser parser) {
        this.rtspParser = parser;
    }

    @Override
    public final void onFrame(byte[] frame, int timestamp) {
        RtspDecoder decoder = rtspParser.decoderWrapper;
        if (decoder != null) {
            // The timestamp is scaled by 9/10 in integer math, so 1000 becomes 900.
            decoder.enqueuePending(frame, timestamp * 9 / 10);
        }
    }
}
