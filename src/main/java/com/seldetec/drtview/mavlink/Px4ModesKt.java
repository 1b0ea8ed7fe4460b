/*
 * Reads the PX4 custom mode word, which is cut to its low 32 bits: the main mode is in bits 16 to
 * 23 and the sub mode in bits 24 to 31. The class can test for one exact main and sub mode pair,
 * or map the pair to a nav state number.
 */
package com.seldetec.drtview.mavlink;

public final class Px4ModesKt {
    public static final boolean px4CustomModeIs(long customMode, int mainMode,
                                                int subMode) {
        int mode = (int) customMode;
        // For 0x03040000, the main mode is 4 and the sub mode is 3. The mask by 255 removes the
        // sign extension of the shift by 24.
        return (mode >> 16 & 255) == mainMode && (mode >> 24 & 255) == subMode;
    }

    /**
     * Returns null for an unknown main mode, or for an unlisted sub mode under main mode 4. Other
     * main modes ignore the sub mode.
     */
    public static final Integer px4NavStateFromCustomMode(long customMode) {
        Integer num;
        int mode = (int) customMode;
        int submode = mode >> 24 & 255;
        switch (mode >> 16 & 255) {
            case 1:
                num = 0;
                break;
            case 2:
                num = 1;
                break;
            case 3:
                num = 2;
                break;
            case 4:
                if (submode == 2) {
                    num = 17;
                } else if (submode == 3) {
                    num = 4;
                } else if (submode == 4) {
                    num = 3;
                } else if (submode == 5) {
                    num = 5;
                } else if (submode == 6) {
                    num = 18;
                } else if (submode == 8) {
                    num = 19;
                } else if (submode == 9) {
                    num = 20;
                } else if (submode == 10) {
                    num = 22;
                } else {
                    // Sub modes 11 to 18 map linearly to 23 to 30, so sub mode 12 gives 24.
                    num = 11 <= submode && submode < 19 ? 12 + submode : null;
                }
                break;
            case 5:
                num = 10;
                break;
            case 6:
                num = 14;
                break;
            case 7:
                num = 15;
                break;
            case 9:
                num = 21;
                break;
            default:
                num = null;
                break;
        }
        return num;
    }
}
