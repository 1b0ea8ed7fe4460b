// Stand-in name for kotlin.ranges.RangesKt.coerceIn (invented; RadioStatusDecoder calls it): hands on to NumberRanges.
package ranges;

public final class StringResources {
    private StringResources() {
    }

    public static int coerceIn(int value, int min, int max) {
        return NumberRanges.coerceIn(value, min, max);
    }
}
