package app.message;

import java.util.zip.CRC32;

/**
 * Root of the camera SDK's wire messages: what a wrapper queues to send and what a parser hands back as a
 * reply. toBytes gives the frame as written to the link.
 */
public abstract class ProtocolMessage {
    public byte[] payload;

    public abstract byte[] toBytes();

    /** Turns a received request into its acknowledgement. */
    public void prepareAck() {
    }

    /** 16-bit sum of the first length bytes (RC protocol v1 frames). */
    public static int checksum16(int length, byte[] data) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i] & 0xFF;
        }
        return sum & 0xFFFF;
    }

    /** CRC-32 of the first length bytes (RC protocol v2 and camera TCP frames). */
    public static int checksum32(int length, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, length);
        return (int) crc.getValue();
    }

    public static void putIntLE(byte[] buf, int at, int value) {
        for (int i = 0; i < 4; i++) {
            buf[at + i] = (byte) (value >>> (8 * i));
        }
    }
}
