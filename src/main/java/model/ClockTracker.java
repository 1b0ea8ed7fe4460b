package model;

/**
 * What RtspWrapper reads from a DESCRIBE answer's SDP: the video and audio control tracks and the video
 * rtpmap. kind is the R8 merge id its callers pass.
 */
public final class ClockTracker {
    public final int kind;
    public Object videoTrack;
    public Object audioTrack;
    public Object videoRtpMap;

    public ClockTracker(int kind, boolean unused) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "SdpInfo{video=" + videoTrack + ", audio=" + audioTrack + ", rtpMap=" + videoRtpMap + "}";
    }
}
