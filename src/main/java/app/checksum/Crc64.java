/*
 * Computes a 64-bit CRC over byte ranges that may arrive in several pieces. interface_ folds each
 * range into the running crc register, and new_ returns the finished value and resets the
 * register. A static initializer builds four 256-entry tables once per class load, and every
 * instance shares them. With these tables interface_ folds four bytes per step and uses a single
 * table for any leftover bytes.
 */
package app.checksum;

import androidx.datastore.preferences.protobuf.a_2;

import java.lang.reflect.Array;

public final class Crc64 extends a_2 {

    // four lookup tables, processed four bytes at a time
    public static final long[][] tables;

    public long crc = -1L;

    static {
        int[] dimensions = {4, 256};
        // Equivalent to new long[4][256], with every entry starting at zero.
        tables = (long[][]) Array.newInstance(Long.TYPE, dimensions);
        long value = 0;
        for (int table = 0; table < 4; table++) {
            for (int index = 0; index < 256; index++) {
                // Table 0 starts from the byte value itself, and each later table pushes the
                // previous table's entry through eight more bit steps.
                value = table == 0 ? index : tables[table - 1][index];
                for (int bit = 0; bit < 8; bit++) {
                    if ((1 & value) == 1) {
                        // Right-shifting update: when the low bit is set, shift and XOR in the
                        // reflected polynomial constant.
                        value = (value >>> 1) ^ 0xc96c5795d7870f42L;
                    } else {
                        value >>>= 1;
                    }
                }
                tables[table][index] = value;
            }
        }
    }

    @Override
    public final void interface_(int offset, int length, byte[] data) {
        int end = offset + length;
        int limit = end - 3;
        long[][] tables;
        while (true) {
            // The local must be assigned before the break check, because the tail loop below reads
            // it.
            tables = Crc64.tables;
            // The loop runs while at least four bytes remain; e.g. length 10 from offset 0 handles
            // words at 0 and 4, then stops at 8 since 8 >= 7, leaving two bytes for the tail loop.
            if (offset >= limit) {
                break;
            }
            long crc = this.crc;
            int low = (int) crc;
            // The lowest register byte meets data[offset], which still has three bytes after it,
            // so it uses tables[3]; the fourth byte uses tables[0], and the high 32 bits just
            // shift down.
            this.crc = crc >>> 32
                    ^ (tables[3][low & 0xff ^ data[offset] & 0xff] ^ tables[2][low >>> 8 & 0xff ^ data[offset + 1] & 0xff])
                    ^ tables[1][low >>> 16 & 0xff ^ data[offset + 2] & 0xff] ^ tables[0][low >>> 24 & 0xff ^ data[offset + 3] & 0xff];
            offset += 4;
        }
        for (; offset < end; offset++) {
            long[] table = tables[0];
            int value = data[offset] & 0xff;
            long crc = this.crc;
            this.crc = crc >>> 8 ^ table[value ^ (int) crc & 0xff];
        }
    }

    @Override
    public final byte[] new_() {
        byte[] bytes = new byte[8];
        // Inverts the register for the final value, writes it least significant byte first, then
        // resets crc to all ones so the next stream starts fresh.
        long value = ~crc;
        bytes[0] = (byte) (int) value;
        bytes[1] = (byte) (int) (value >>> 8);
        bytes[2] = (byte) (int) (value >>> 16);
        bytes[3] = (byte) (int) (value >>> 24);
        bytes[4] = (byte) (int) (value >>> 32);
        bytes[5] = (byte) (int) (value >>> 40);
        bytes[6] = (byte) (int) (value >>> 48);
        bytes[7] = (byte) (int) (value >>> 56);
        crc = -1L;
        return bytes;
    }
}
