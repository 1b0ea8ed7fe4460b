/*
 * Pairs a frame's bytes with the dataLen argument, which the constructor stores as timestamp.
 */
package com.selrevio.imagetransmission.decoder;

public final class PendingFrame {
    public final byte[] data;
    public int timestamp;

    public PendingFrame(int dataLen, byte[] data) {
        this.data = data;
        this.timestamp = dataLen;
    }
}
