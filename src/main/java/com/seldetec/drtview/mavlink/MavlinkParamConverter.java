/*
 * Converts between a parameter's float field and its actual value using the MavParamType codes.
 * Integer types are read from or written into the raw float bits, and other codes pass through
 * unchanged.
 */
package com.seldetec.drtview.mavlink;

import com.IxbeNex.common.msg_param_value;

public final class MavlinkParamConverter {
    public static final int $stable = 0;
    public static final MavlinkParamConverter INSTANCE = new MavlinkParamConverter();

    private MavlinkParamConverter() {
    }

    // Integer parameters travel as raw bits inside the float field
    public final float getFinalValue(msg_param_value paramEntity) {
        int bits;
        int valueBits = Float.floatToRawIntBits(paramEntity.param_value);
        // Codes 1 and 3 mask to unsigned 8 and 16 bits, while codes 2 and 4 sign-extend; bits 0xC8
        // read as 200 for code 1 and -56 for code 2.
        switch (paramEntity.param_type) {
            case 1:
                bits = valueBits & 255;
                break;
            case 2:
                bits = (byte) valueBits;
                break;
            case 3:
                bits = valueBits & 0xffff;
                break;
            case 4:
                bits = (short) valueBits;
                break;
            case 5:
                // The unsigned long widens to float, so values above 2^24 round: 16777217 comes
                // back as 16777216.
                return Integer.toUnsignedLong(valueBits);
            case 6:
                return (float) valueBits;
            default:
                return Float.intBitsToFloat(valueBits);
        }
        return (float) bits;
    }

    public final boolean isIntegerType(int type) {
        return MavParamType.INSTANCE.isIntegerType(type);
    }

    /**
     * The float is first truncated toward zero, then masked or narrowed per code, so 300.9 with
     * code 1 stores the bits of 44.
     */
    public final float packValueIntoFloat(float value, int type) {
        int intBits;
        switch (type) {
            case 1:
                intBits = ((int) value) & 255;
                break;
            case 2:
                intBits = (int) ((byte) value);
                break;
            case 3:
                intBits = ((int) value) & 0xffff;
                break;
            case 4:
                intBits = (int) ((short) value);
                break;
            case 5:
                intBits = (int) (long) value;
                break;
            case 6:
                intBits = (int) value;
                break;
            default:
                return value;
        }
        return Float.intBitsToFloat(intBits);
    }
}
