/*
 * Immutable value object for an acknowledgement of one fragment, identified by session, message
 * type, transport sequence and fragment index, with value equality over all four fields.
 */
package com.seldetec.drtview.rfu;

public final class AckCommand extends RfuProtocol {

    public final int session;

    public final int msgType;

    public final int transportSeq;

    public final int fragIndex;

    public AckCommand(int session,
                      int msgType,
                      int transportSeq,
                      int fragIndex) {

        this.session = session;
        this.msgType = msgType;
        this.transportSeq = transportSeq;
        this.fragIndex = fragIndex;
    }

    /**
     * Two acks are equal only when all four ints match; any other type, including AckKey with the
     * same numbers, is unequal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AckCommand)) {
            return false;
        }
        AckCommand ackCommand = (AckCommand) other;
        if (this.session != ackCommand.session) {
            return false;
        }
        if (this.msgType != ackCommand.msgType) {
            return false;
        }
        if (this.transportSeq != ackCommand.transportSeq) {
            return false;
        }
        return this.fragIndex == ackCommand.fragIndex;
    }

    /**
     * Folds the fields in declaration order with multiplier 31: session 1 and the rest 0 gives
     * ((1*31)*31)*31 = 29791.
     */
    @Override
    public final int hashCode() {
        int i = ((((Integer.hashCode(this.session) * 31) + Integer.hashCode(this.msgType)) * 31) + Integer.hashCode(this.transportSeq)) * 31;
        return Integer.hashCode(this.fragIndex) + i;
    }

    @Override
    public final String toString() {

        return "Ack(session=" + this.session + ", " +
                "msgType=" + this.msgType + ", " +
                "tseq=" + this.transportSeq + ", " +
                "frag=" + this.fragIndex + ")";
    }

}
