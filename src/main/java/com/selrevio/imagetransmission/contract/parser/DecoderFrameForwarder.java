/*
 * Forwards each frame from RtpParser, with its length, to the pending queue of the wired parser's
 * decoder wrapper.
 */
package com.selrevio.imagetransmission.contract.parser;

public final class DecoderFrameForwarder implements RtpParser.OnFrameListener {
    public final WiredRCParser parser;

    public DecoderFrameForwarder(WiredRCParser parser) {
        this.parser = parser;
    }

    @Override
    public final void onFrame(byte[] data, int dataLen) {
        this.parser.mDecoderWrapper.enqueuePending(data, dataLen);
    }
}
