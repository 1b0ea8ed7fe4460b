package rtp;

/**
 * One SDP a=rtpmap line: payload type, encoding name and clock rate. kind is the R8 merge id its callers
 * pass.
 */
public final class RtpMap {
    public final int kind;
    public int payloadType;
    public Object encoding;
    public long clockRate;

    public RtpMap(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "RtpMap{" + payloadType + " " + encoding + "/" + clockRate + "}";
    }
}
