/*
 * Fills a 256-entry lookup table once in the static initialiser. It then computes a reflected
 * CRC-32 over a byte array one byte at a time and returns the result as an unsigned value in a
 * long.
 */
package com.seldetec.drtview.data.parameter;

/**
 * MAVLink 파라미터 파일 무결성용 CRC-32 — 반사형 다항식(0xEDB88320)으로 직접 계산한다.
 * 초기값 0, 최종 XOR 없음.
 */
public final class MavlinkCrc32 {
    public static final com.seldetec.drtview.data.parameter.MavlinkCrc32 INSTANCE = new MavlinkCrc32();
    private static final int[] table;
    public static final int $stable = 8;
    
    static {
        int[] entries = new int[256];
        for (int n = 0; n < 256; n++) {
            int crc = n;
            // Eight rounds of shift and conditional XOR give the CRC remainder of the byte value n
            // alone.
            for (int bit = 0; bit < 8; bit++) {
                int lowBit = crc & 1;
                crc >>>= 1;
                if (lowBit != 0) {
                    crc ^= 0xedb88320;
                }
            }
            entries[n] = crc;
        }
        table = entries;
    }
    
    private MavlinkCrc32() {
        super();
    }
    
    public static long of(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            // The low byte of the running CRC XOR the input byte selects a table entry, and the
            // rest of the CRC shifts down eight bits and is folded in.
            crc = crc >>> 8 ^ table[(b ^ crc) & 0xff];
        }
        // The mask widens the int as unsigned, so a CRC with its top bit set stays positive
        // instead of turning into a negative long.
        return crc & 0xffffffffL;
    }
}
