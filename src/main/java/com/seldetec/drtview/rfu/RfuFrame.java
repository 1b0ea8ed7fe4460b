/*
 * Holds the seven final fields of one RFU frame; equality, hashing and text all cover every field,
 * with body compared and hashed by content.
 */
package com.seldetec.drtview.rfu;

import java.util.Arrays;

/**
 * RFU 단일 프레임.
 */
public final class RfuFrame {
    public final int protoVer;
    public final int session;
    public final int msgType;
    public final int transportSeq;
    public final int fragIndex;
    public final boolean last;
    public final byte[] body;

    public RfuFrame(int protoVer, int session, int msgType, int transportSeq, int fragIndex, boolean last,
            byte[] body) {
        this.protoVer = protoVer;
        this.session = session;
        this.msgType = msgType;
        this.transportSeq = transportSeq;
        this.fragIndex = fragIndex;
        this.last = last;
        // body keeps the passed reference rather than a copy, so later writes to the caller's
        // array change this frame's equals and hashCode results.
        this.body = body;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RfuFrame) {
                RfuFrame other = (RfuFrame) o;
                // Arrays.equals compares body element by element, so distinct arrays with the same
                // content count as equal; a null body matches only another null body.
                if (protoVer == other.protoVer && session == other.session && msgType == other.msgType
                        && transportSeq == other.transportSeq && fragIndex == other.fragIndex
                        && last == other.last && Arrays.equals(body, other.body)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h = a5.ly_2.case_(((((protoVer * 31 + session) * 31 + msgType) * 31 + transportSeq) * 31 + fragIndex) * 31,
                31, last);
        // Arrays.hashCode keeps the hash consistent with the content-based equals; the int fields
        // are chained with multiplier 31 before it is added.
        return Arrays.hashCode(body) + h;
    }

    @Override
    public final String toString() {
        String bodyText = Arrays.toString(body);
        StringBuilder builder = a5.ly_2.static_("RfuFrame(protoVer=", protoVer, ", session=", session, ", msgType=");
        l0.ba_2.return_(msgType, transportSeq, ", transportSeq=", ", fragIndex=", builder);
        return l0.ba_2.final_(builder.append(fragIndex).append(", last=").append(last).append(", body="), bodyText,
                ")");
    }
}
