// Stand-in for Compose ui's stringResource under an invented name: the same as ju.o_2.
package app.res;

public final class StringResources {
    private StringResources() {
    }

    /** stringResource(id) */
    public static String getString(int id, w0.i_2 composer) {
        return ju.o_2.d(id, composer);
    }

    /** stringResource(id, formatArgs) */
    public static String getFormattedString(int id, Object[] formatArgs, w0.i_2 composer) {
        return ju.o_2.e(id, formatArgs, composer);
    }

    /** stringResource(id), the throttle gauge's name */
    public static String stringResource(int id, w0.i_2 composer) {
        return ju.o_2.d(id, composer);
    }

    /** coerceIn(value, min, max) (kotlin.ranges, merged here by R8) */
    public static float coerceIn(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** coerceIn(value, min, max) under the rate chart's name */
    public static float clamp(float value, float min, float max) {
        return coerceIn(value, min, max);
    }
}
