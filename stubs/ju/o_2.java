// Stand-in for Compose ui's stringResource (d, e: read from the app's resources through the host's Context,
// LocalContext), and the kotlin.ranges coerceIn statics that R8 merged into the same class.
package ju;

public final class o_2 {
    /** the app's cached material icons (BrokenImage, Folder), built by their first user */
    public static x1.ba_2 catch_;
    public static x1.ba_2 class_;

    private o_2() {
    }

    /** stringResource(id) */
    public static String d(int id, w0.i_2 composer) {
        return context(composer).getString(id);
    }

    /** stringResource(id, formatArgs) */
    public static String e(int id, Object[] formatArgs, w0.i_2 composer) {
        return context(composer).getString(id, formatArgs);
    }

    static android.content.Context context(w0.i_2 composer) {
        return (android.content.Context) composer.final_(k2.j0_2.new_);
    }

    /** coerceIn(float) */
    public static float super_(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    /** coerceIn(int) */
    public static int throw_(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    /** coerceIn(double) */
    public static double final_(double value, double min, double max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    /** kotlin.ranges until: from .. to - 1, empty when to is Int.MIN_VALUE */
    public static jb.ja_2 i(int from, int to) {
        return to <= Integer.MIN_VALUE ? jb.ja_2.catch_ : new jb.ja_2(from, to - 1);
    }

    /** The cached Filled.Navigation icon (built by its first user, MapUiHelpers.contextMenu). */
    public static x1.ba_2 this_;
}
