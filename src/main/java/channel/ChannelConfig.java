package channel;

/**
 * Flags of one protocol frame: whether it asks for an ack, is an ack, is a request, its transmission mode,
 * and (camera TCP frames) the payload length. version is the RC protocol version it belongs to.
 */
public class ChannelConfig {
    public final int version;
    public boolean needAck;
    public boolean isAck;
    public boolean request;
    public int transmissionMode;
    public int dataLength;

    public ChannelConfig(int version) {
        this.version = version;
    }

    /** Bit 0 needAck, bit 1 ack, bit 2 request, bits 3-4 transmission mode. */
    public int flags() {
        return (needAck ? 1 : 0) | (isAck ? 2 : 0) | (request ? 4 : 0) | ((transmissionMode & 3) << 3);
    }
}
