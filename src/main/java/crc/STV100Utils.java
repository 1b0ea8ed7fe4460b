package crc;

/**
 * The CRC-8 table (polynomial 0x07) the OSD frames are checked with.
 */
public final class STV100Utils {
    public static final int[] crcTab = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
            crcTab[i] = crc;
        }
    }

    private STV100Utils() {
    }
}
