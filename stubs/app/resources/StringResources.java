// Stand-in for an R8-merged statics class under an invented name: Compose ui's stringResource (hands on to ju.o_2),
// kotlin's coerceIn and setOf.
package app.resources;

public final class StringResources {
    private StringResources() {
    }

    /** stringResource(id) */
    public static String stringResource(int id, w0.i_2 composer) {
        return ju.o_2.d(id, composer);
    }

    public static String getString(int id, w0.i_2 composer) {
        return ju.o_2.d(id, composer);
    }

    public static String get(int id, w0.i_2 composer) {
        return ju.o_2.d(id, composer);
    }

    /** stringResource(id, formatArgs) */
    public static String getFormattedString(int id, Object[] formatArgs, w0.i_2 composer) {
        return ju.o_2.e(id, formatArgs, composer);
    }

    /** coerceIn */
    public static float clamp(float value, float min, float max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    /** setOf(element) */
    public static java.util.Set setOf(Object element) {
        return kotlin.collections.SetsKt.setOf(element);
    }
}
