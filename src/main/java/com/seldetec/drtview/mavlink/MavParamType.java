/*
 * Numeric codes for MAVLink parameter types, with a test for integer kinds and a packer that puts
 * an integer's bits in a float.
 */
package com.seldetec.drtview.mavlink;

public final class MavParamType {
    public static final int $stable = 0;
    public static final int INT16 = 4;
    public static final int INT32 = 6;
    public static final int INT64 = 8;
    public static final int INT8 = 2;
    public static final MavParamType INSTANCE = new MavParamType();
    public static final int REAL32 = 9;
    public static final int REAL64 = 10;
    public static final int UINT16 = 3;
    public static final int UINT32 = 5;
    public static final int UINT64 = 7;
    public static final int UINT8 = 1;

    private MavParamType() {
    }

    /**
     * Only codes 1 to 6 count as integers; the 64-bit codes 7 and 8 return false, like the real
     * types.
     */
    public final boolean isIntegerType(int i) {
        switch (i) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }

    // Stores the integer's raw bits in the float, as MAVLink parameters expect
    public final float packIntegerIntoFloat(long value, int type) {
        int bits;
        switch (type) {
            case 1:
                // Low 8 bits, unsigned: 300 becomes 44.
                bits = (int) value & 255;
                break;
            case 2:
                // The byte cast sign-extends: 200 becomes -56, with all upper bits set.
                bits = (byte) value;
                break;
            case 3:
                bits = (int) value & 0xffff;
                break;
            case 4:
                bits = (short) value;
                break;
            default:
                // Any other code keeps the low 32 bits of value.
                bits = (int) (-1 & value);
                break;
        }
        return Float.intBitsToFloat(bits);
    }
}
