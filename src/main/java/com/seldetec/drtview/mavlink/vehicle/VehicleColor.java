/*
 * Singleton that maps a one-based vehicle index onto a fixed eight-entry ARGB palette, wrapping
 * around so that any int gives a color.
 */
package com.seldetec.drtview.mavlink.vehicle;

/**
 * 기체별 마커 색 팔레트.
 */
public final class VehicleColor {
    public static final VehicleColor INSTANCE = new VehicleColor();
    private static final long[] PALETTE = {4278229503L, 4294940672L, 4283215696L, 4293467747L, 4294961979L, 4288423856L,
            4278238420L, 4294924066L};
    public static final int $stable;

    static {
        $stable = 8;
    }

    private VehicleColor() {}

    /** index(1부터)를 팔레트에 감아서 ARGB 반환 */
    public final long argbFor(int absoluteIndex) {
        long[] palette = PALETTE;
        // The index is shifted to zero-based, and the double modulo keeps negative results in
        // range: index 9 gives slot 0, and index 0 gives slot 7.
        return palette[((absoluteIndex - 1) % palette.length + palette.length) % palette.length];
    }
}
