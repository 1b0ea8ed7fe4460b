// Stand-in name for kotlin.ranges.RangesKt.coerceIn (invented name, CompatUtils.updateDirectionalInput's clamp).
package util;

public final class StringResources {
    private StringResources() {
    }

    public static int clamp(int value, int min, int max) {
        return ranges.NumberRanges.coerceIn(value, min, max);
    }
}
