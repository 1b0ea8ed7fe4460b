/*
 * One outgoing frame with its ack key, payload, sequence number and a send count starting at 1.
 */
package com.seldetec.drtview.rfu;

public final class Fragment {

    public final AckKey header;

    public final byte[] payload;

    public long seq;

    public int attempts;

    public Fragment(long seq, AckKey header, byte[] payload) {

        this.header = header;
        this.payload = payload;
        this.seq = seq;
        this.attempts = 1;
    }
}
