/*
 * Value object for a negative acknowledgement of a whole message, keyed by session, message type
 * and transport sequence, with no fragment index.
 */
package com.seldetec.drtview.rfu;

public final class NackCommand extends RfuProtocol {

    public final int session;

    public final int msgType;

    public final int transportSeq;

    public NackCommand(int session, int msgType, int transportSeq) {

        this.session = session;
        this.msgType = msgType;
        this.transportSeq = transportSeq;

    }

    /**
     * Equal only to another NackCommand whose three fields all match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NackCommand)) {
            return false;
        }

        NackCommand nackCommand = (NackCommand) other;
        if (this.session != nackCommand.session) {
            return false;
        }

        if (this.msgType != nackCommand.msgType) {
            return false;
        }

        return this.transportSeq == nackCommand.transportSeq;
    }

    /**
     * Same 31-based fold over three fields: session 1, msgType 2, transportSeq 3 gives
     * (1*31+2)*31+3 = 1026.
     */
    @Override
    public final int hashCode() {
        int i = ((Integer.hashCode(this.session) * 31) + Integer.hashCode(this.msgType)) * 31;
        return Integer.hashCode(this.transportSeq) + i;
    }

    @Override
    public final String toString() {

        return "Nack("
                + "session=" + this.session
                + ", "
                + "msgType=" + this.msgType
                + ", "
                + "tseq=" + this.transportSeq
                + ")";
    }

}
