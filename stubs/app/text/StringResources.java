// Stand-in name for kotlin.ranges.RangesKt.coerceIn (invented name; ScaledLayoutLambda's drag clamp).
package app.text;

public final class StringResources {
    private StringResources() {
    }

    public static int coerceIn(int value, int min, int max) {
        return ranges.NumberRanges.coerceIn(value, min, max);
    }
}
