package packet;

/**
 * A wire message that a parser can return; its checksum is the frames' CRC-32.
 */
public abstract class BasePacket extends app.message.ProtocolMessage {
    public static int computeChecksum(int length, byte[] data) {
        return checksum32(length, data);
    }
}
