/*
 * Cuts a payload into numbered frames that share one transport sequence and sends the first of
 * them. send rebuilds the chunks each time, drawing a fresh sequence from sessionIdSupplier,
 * stores it in sessionId, and hands frame 0 with its AckKey to the transport. keyFor relies on
 * that stored sessionId, so it only works after buildChunks has run.
 */
package com.seldetec.drtview.rfu;

import collections.ByteArrays;
import collections.EmptyLists;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function0;
import lists.Lists;
import transport.Transport;

public final class FragmentedSender {

    public final int msgType;

    public final byte[] payload;

    public final int session;

    public final Transport transport;
    public final Function0 sessionIdSupplier;

    /**
     * Starts as the shared empty list; buildChunks replaces it.
     */
    public List chunks;

    public boolean fragmented;

    /**
     * Stays -1 until the first send sets it to 0.
     */
    public int currentFrag;

    public boolean sent;

    public Integer sessionId;

    public int attempts;

    public FragmentedSender(Transport transport,
                            int session,
                            int msgType,
                            byte[] payload,
                            Function0 sessionIdSupplier) {

        this.transport = transport;
        this.session = session;
        this.msgType = msgType;
        this.payload = payload;
        this.sessionIdSupplier = sessionIdSupplier;

        this.chunks = EmptyLists.EMPTY;
        this.currentFrag = -1;
    }

    public final void buildChunks() {
        // The supplied value becomes both sessionId and the transportSeq written into every frame
        // of this build.
        int sessionId = ((Number) sessionIdSupplier.invoke()).intValue();
        this.sessionId = sessionId;

        int transportSeq = sessionId;
        byte[] payload = this.payload;

        List chunks;

        int session = this.session;
        int msgType = this.msgType;

        if (payload.length == 0) {
            // An empty payload still goes out as a single, final frame
            byte[] single = RfuProtocol.buildFrame(session, msgType, transportSeq, 0, true, new byte[0]);

            chunks = Lists.listOf(single);
        } else {
            // Split the payload into pieces of at most 122 bytes; no more than 128 pieces are allowed
            List pieces = new ArrayList();
            int off = 0;
            while (off < payload.length) {
                // A 300-byte payload yields pieces of 122, 122 and 56 bytes; the last piece may be
                // shorter, never empty.
                int end = Math.min(off + 122, payload.length);
                pieces.add(ByteArrays.copyOfRange(off, end, payload));
                off = end;
            }
            // At 122 bytes a piece, the largest accepted payload is 128 * 122 = 15616 bytes; one
            // byte more needs 129 pieces and throws.
            if (pieces.size() > 128) {
                throw new InvalidRfuInputException("payload 가 너무 커서 128 조각 초과: " + pieces.size() + " 조각");
            }
            chunks = new ArrayList(pieces.size());
            int fragTotalMinus1 = pieces.size() - 1;

            int index = 0;
            Iterator iterator = pieces.iterator();
            while (iterator.hasNext()) {
                int fragIndexLong = index;
                // Only the final index gets the last flag, so with three pieces frames 0 and 1 are
                // marked not last and frame 2 last.
                chunks.add(RfuProtocol.buildFrame(session, msgType, transportSeq, fragIndexLong, fragIndexLong == fragTotalMinus1, (byte[])iterator.next()));
                index++;
            }
        }
        this.chunks = chunks;
    }

    /**
     * Unboxes sessionId, so calling this before buildChunks throws NullPointerException.
     */
    public final AckKey keyFor(int frag) {
        Integer sessionId = this.sessionId;
        return new AckKey(this.session, this.msgType, sessionId.intValue(), frag);
    }

    /**
     * Each send counts an attempt and rebuilds every frame under a new transport sequence before
     * sending frame 0.
     */
    public final void send(long now) {
        this.transport.extra = null;
        this.attempts++;

        buildChunks();
        this.currentFrag = 0;
        byte[] f = (byte[]) this.chunks.get(0);
        Transport t = this.transport;
        t.sendFrame(now, keyFor(0), f);
    }
}
