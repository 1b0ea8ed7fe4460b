// Stand-in name for kotlin.ranges.RangesKt.coerceIn (invented name in this package): clamp = coerceIn.
package numeric;

public final class StringResources {
    private StringResources() {
    }

    public static float clamp(float value, float min, float max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
