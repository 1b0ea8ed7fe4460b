// Stand-in name for kotlin stdlib helpers (invented name in this package): setOfOne = SetsKt.setOf(element),
// clamp = RangesKt.coerceIn.
package app.strings;

import java.util.Set;

public final class StringResources {
    private StringResources() {
    }

    public static Set setOfOne(Object element) {
        return kotlin.collections.SetsKt.setOf(element);
    }

    public static float clamp(float value, float min, float max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
