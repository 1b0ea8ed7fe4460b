/*
 * Builds, once at class load, a static table that maps positions 0 to 8 to case numbers 1 to 9.
 * Its length comes from CameraUtils.copyOfLength(9).
 */
package app.key;

import camera.state.CameraUtils;

public abstract class OrdinalMap {
    public static final int[] ordinalMap;

    // Lookup table from enum ordinal to switch case index.
    static {
        // Any position that is not assigned below stays 0.
        int[] map = new int[CameraUtils.copyOfLength(9).length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // The order is not the identity: position 6 maps to 3, which shifts positions 2 to 5
            // to cases 4 to 7.
            map[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[8] = 9;
        } catch (NoSuchFieldError e) {}
        ordinalMap = map;
    }
}
