/*
 * An immutable value for one protocol frame: a control byte, a sequence number, a command id and a
 * payload. equals and hashCode compare payload contents, not array identity. toString shows only
 * the payload length.
 */
package app.net;

import text.CharClass;

import java.util.Arrays;

public final class SiyiFrame {
    public final int ctrl;
    public final int seq;
    public final int cmdId;
    public final byte[] payload;

    public SiyiFrame(int ctrl, int seq, int cmdId, byte[] payload) {
        this.ctrl = ctrl;
        this.seq = seq;
        this.cmdId = cmdId;
        // The array is stored as given, without a copy.
        this.payload = payload;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SiyiFrame)) {
            return false;
        }
        SiyiFrame frame = (SiyiFrame) other;
        // Arrays.equals compares byte by byte, so two frames with separate but identical payload
        // arrays are equal.
        return this.ctrl == frame.ctrl && this.seq == frame.seq && this.cmdId == frame.cmdId && Arrays.equals(this.payload, frame.payload);
    }

    public final int hashCode() {
        // For ctrl=1, seq=2, cmdId=3: ((1*31+2)*31+3)*31 = 31806, plus the payload's array hash.
        return Arrays.hashCode(this.payload) + (((((this.ctrl * 31) + this.seq) * 31) + this.cmdId) * 31);
    }

    public final String toString() {
        CharClass.validateRadix(16);
        // Radix 16 gives lowercase digits without padding, so 10 prints as "a" and -1 prints as
        // "-1".
        String ctrlHex = Integer.toString(this.ctrl, 16);
        ctrlHex.getClass();

        CharClass.validateRadix(16);
        String cmdIdHex = Integer.toString(this.cmdId, 16);
        cmdIdHex.getClass();

        int length = this.payload.length;
        int seq = this.seq;
        StringBuilder sb = new StringBuilder("SiyiSdkFrame(ctrl=0x");

        sb.append(ctrlHex);
        sb.append(", seq=");
        sb.append(seq);
        sb.append(", cmdId=0x");
        sb.append(cmdIdHex);
        sb.append(", data=");
        // Only the byte count is printed. A 4-byte payload shows as "data=4B", as in
        // "SiyiSdkFrame(ctrl=0xa, seq=7, cmdId=0xd, data=4B)".
        sb.append(length);
        sb.append("B)");
        return sb.toString();
    }
}
