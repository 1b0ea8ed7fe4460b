/*
 * Overrides WiredRCParser's header accessors for two frame layouts chosen by variant. Variant 0
 * reads the length from bytes 5–6, the command from byte 9 and the payload from byte 14. Any other
 * variant uses bytes 3–4, byte 7 and byte 8. Arrays too short to hold a field give 0.
 */
package com.selrevio.imagetransmission.contract.parser;

import android.content.Context;

import java.util.Arrays;

public final class WiredRCParserVariant extends WiredRCParser {

    public final int variant;

    public WiredRCParserVariant(Context context, int device, int variant) {
        super(context, device);
        this.variant = variant;
    }

    @Override
    public final int gteProtocolDataLen(byte[] tempData) {
        int len;
        switch (this.variant) {
            case 0:
                // Index 6 must exist, so the array needs more than 6 bytes.
                if (tempData == null || tempData.length <= 6) {
                    return 0;
                }
                // Little-endian 16 bits. Example: bytes[5]=0x20, bytes[6]=0x01 gives 0x0120 = 288.
                len = tempData[6] << 8 & 0xff00;
                return (len | (tempData[5] & 0xff));
            default:
                if (tempData == null || tempData.length <= 4) {
                    return 0;
                }
                len = tempData[4] << 8 & 0xff00;
                return (len | (tempData[3] & 0xff));
        }
    }

    @Override
    public final int getCmdId(byte[] tempData) {
        switch (this.variant) {
            case 0:
                if (tempData == null || tempData.length <= 9) {
                    return 0;
                }
                return tempData[9] & 0xff;
            default:
                if (tempData == null || tempData.length <= 7) {
                    return 0;
                }
                return tempData[7] & 0xff;
        }
    }

    @Override
    public final byte[] getProtocolData(byte[] tempData, int dataLen) {
        switch (this.variant) {
            case 0:
                // Start and end are clamped to the array, so a short frame yields a shorter or
                // empty array instead of throwing. Example: 20 bytes with dataLen 10 copies bytes
                // 14 to 20, six bytes.
                int start = Math.min(14, tempData.length);
                int end = start + Math.max(0, Math.min(dataLen, tempData.length - start));
                byte[] data = Arrays.copyOfRange(tempData, start, end);
                return data;
            default:
                // Same clamping, with the payload starting at offset 8.
                start = Math.min(8, tempData.length);
                end = start + Math.max(0, Math.min(dataLen, tempData.length - start));
                data = Arrays.copyOfRange(tempData, start, end);
                return data;
        }
    }
}
