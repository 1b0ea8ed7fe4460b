/*
 * Feeds packets to a DecoderBase and queues the same bytes for the FrameWorker, returning the
 * milliseconds spent feeding. Mode 0 passes packets whole. Any other mode strips a two-byte
 * sequence trailer and adds each gap in sequence numbers to timeOffset, which is reported through
 * updateLostFrameCount. Only mode 1 stores frames through enqueuePending.
 */
package com.selrevio.imagetransmission.decoder;

import com.selrevio.imagetransmission.log.Logcat;

import java.util.Arrays;

public final class RtspDecoder extends BaseDecoder {

    public final int mode;

    public RtspDecoder(DecoderBase decoderBase, int id, int mode) {
        super(decoderBase, id);
        this.mode = mode;
    }

    @Override
    public long process(byte[] data) {
        final long currentTimeMillis;
        final long result;
        switch (mode) {
            case 0:
                currentTimeMillis = System.currentTimeMillis();
                lastFrameLength = data.length;
                if (decoder != null) {
                    decoder.feedData(data);
                }
                if (frameWorker != null) {
                    frameWorker.frameQueue.add(data);
                }
                result = System.currentTimeMillis() - currentTimeMillis;
                break;
            default:
                // The last two bytes carry a little-endian sequence number.
                final int dataLen = data.length;
                // A packet shorter than two bytes makes copyOfRange throw
                // IllegalArgumentException.
                final byte[] image = Arrays.copyOfRange(data, 0, dataLen - 2);
                lastFrameLength = image.length;
                Logcat.d("RtspDecoderWrapper", "data len: " + dataLen + "， image len: " + lastFrameLength);
                // Example: trailing bytes 0x34 and 0x12 give 0x1234 = 4660.
                final int seq = ((data[dataLen - 2] & 255) | ((data[dataLen - 1] << 8) & 65280));
                // A lastSeq of 0 means no previous packet, so the first packet, and the packet
                // after sequence 0, add no loss; a repeated number also adds nothing.
                if (lastSeq != 0) {
                    Logcat.d("RtspDecoderWrapper", this + ", seq: " + seq + ", mSeq: " + lastSeq);
                    if (seq < lastSeq) {
                        // Wraparound example: lastSeq 65530 and seq 3 add 8.
                        timeOffset = timeOffset + (65535 - lastSeq) + seq;
                        if (decoder != null) {
                            decoder.updateLostFrameCount(timeOffset);
                        }
                    } else if (seq > lastSeq) {
                        // Example: lastSeq 10 and seq 13 add 2 missing packets.
                        timeOffset = timeOffset + (seq - lastSeq - 1);
                        if (decoder != null) {
                            decoder.updateLostFrameCount(timeOffset);
                        }
                    }
                    if (timeOffset >= Long.MAX_VALUE) {
                        timeOffset = 0;
                    }
                }
                lastSeq = seq;
                currentTimeMillis = System.currentTimeMillis();
                if (decoder != null) {
                    decoder.feedData(image);
                }
                if (frameWorker != null) {
                    frameWorker.frameQueue.add(image);
                }
                result = System.currentTimeMillis() - currentTimeMillis;
                break;
        }
        return result;
    }

    /**
     * In mode 1 each call stores data with dataLen as PendingFrame.timestamp; other modes ignore
     * the call.
     */
    @Override
    public void enqueuePending(byte[] data, int dataLen) {
        switch (mode) {
            case 1:
                PendingFrame frame = new PendingFrame(dataLen, data);
                pendingFrames.add(frame);
        }
    }
}
