// Stand-in name for kotlin.ranges.RangesKt.coerceIn (invented).
package ranges;

public final class NumberRanges {
    private NumberRanges() {
    }

    public static int coerceIn(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
