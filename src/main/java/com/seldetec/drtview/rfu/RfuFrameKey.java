/*
 * Value key made of session, msgType and transportSeq, with field-by-field equals and a matching
 * hash; RfuFrame's fragIndex and body have no counterpart here.
 */
package com.seldetec.drtview.rfu;

/** 프레임 key = (세션, msg_type, transport sequence) */
public final class RfuFrameKey {
    public final int session;
    public final int msgType;
    public final int transportSeq;

    public RfuFrameKey(int session, int msgType, int transportSeq) {
        this.session = session;
        this.msgType = msgType;
        this.transportSeq = transportSeq;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RfuFrameKey)) {
            return false;
        }
        RfuFrameKey other = (RfuFrameKey) o;
        // Fields are compared in order and the first mismatch returns false; an object of any
        // other type, null included, is never equal.
        if (session != other.session) {
            return false;
        }
        if (msgType != other.msgType) {
            return false;
        }
        return transportSeq == other.transportSeq;
    }

    @Override
    public final int hashCode() {
        // The hash is chained with multiplier 31 across the three fields, so equal keys always
        // hash alike.
        int h = Integer.hashCode(session) * 31;
        int combined = a5.ly_2.new_(msgType, h, 31);
        return Integer.hashCode(transportSeq) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder builder = a5.ly_2.static_("RfuFrameKey(session=", session, ", msgType=", msgType,
                ", transportSeq=");
        return v7.l_2.else_(transportSeq, ")", builder);
    }
}
