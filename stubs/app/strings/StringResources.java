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

    /** stringResource(id) (the mission panel's name; app.res.StringResources) */
    public static String stringResource(int id, w0.i_2 composer) {
        return app.res.StringResources.stringResource(id, composer);
    }

    /** stringResource(id, formatArgs) */
    public static String formattedStringResource(int id, Object[] formatArgs, w0.i_2 composer) {
        return app.res.StringResources.getFormattedString(id, formatArgs, composer);
    }
}
