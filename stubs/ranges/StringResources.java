// Stand-in name for kotlin.ranges.RangesKt.coerceIn (invented name in this package).
package ranges;

public final class StringResources {
    private StringResources() {
    }

    public static int coerceIn(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
