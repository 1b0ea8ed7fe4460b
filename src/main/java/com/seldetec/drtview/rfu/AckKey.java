/*
 * Lookup key naming one fragment by session, message type, transport sequence and fragment index,
 * suited to hash-based maps.
 */
package com.seldetec.drtview.rfu;

public final class AckKey {

    public final int session;

    public final int msgType;

    public final int transportSeq;

    public final int fragIndex;

    public AckKey(int session, int msgType, int transportSeq, int fragIndex) {
        this.session = session;
        this.msgType = msgType;
        this.transportSeq = transportSeq;
        this.fragIndex = fragIndex;
    }

    /**
     * Equal only to another AckKey with all four fields equal; an AckCommand carrying the same
     * numbers does not match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AckKey)) {
            return false;
        }
        AckKey ackKey = (AckKey) other;

        if (session != ackKey.session) {
            return false;
        }

        if (msgType != ackKey.msgType) {
            return false;
        }

        if (transportSeq != ackKey.transportSeq) {
            return false;
        }

        return fragIndex == ackKey.fragIndex;
    }

    /**
     * Same 31-based fold as AckCommand: session 2, msgType 1, transportSeq 0, fragIndex 3 gives
     * ((2*31+1)*31+0)*31+3 = 60546.
     */
    @Override
    public final int hashCode() {
        int session = Integer.hashCode(this.session);

        int hashCode = ((session * 31)
                + Integer.hashCode(this.msgType)) * 31
                + Integer.hashCode(this.transportSeq);

        return hashCode * 31 + Integer.hashCode(this.fragIndex);
    }

    @Override
    public final String toString() {
        return "RfuAckKey("
                + "session=" + session
                + ", msgType=" + msgType
                + ", transportSeq=" + transportSeq
                + ", fragIndex=" + fragIndex
                + ")";
    }
}
