package rtsp;

import java.nio.charset.StandardCharsets;

/**
 * Queues one RTSP request on the RTSP wrapper; each encoded request gets the next CSeq.
 */
public final class RtspRequestEncoder extends base.BasePacket {
    private static int nextSeq = 1;
    public RtspRequest request;

    @Override
    public byte[] toBytes() {
        int seq;
        synchronized (RtspRequestEncoder.class) {
            seq = nextSeq++;
        }
        String text = request + "CSeq: " + seq + "\r\n\r\n";
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
