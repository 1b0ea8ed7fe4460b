// Stand-in for Compose ui-graphics' Color statics under another invented name (graphics.ColorUtils): equals,
// toString and copy(alpha) of a packed Color long, and the Black / White constants; hands on to
// app.graphics.ColorUtils and r1.n_2.
package graphics;

public final class ColorUtils {
    /** The hash seed R8 left in data classes' hashCode (unused by the result). */
    public static final int hashSeed = app.graphics.ColorUtils.MARKER;
    /** Color.Black */
    public static final long BACKDROP_COLOR = r1.n_2.new_;
    /** Color.White */
    public static final long OUTLINE_COLOR = r1.n_2.case_;
    /** Color.White */
    public static final long DefaultColor = r1.n_2.case_;

    private ColorUtils() {
    }

    public static boolean colorEquals(long a, long b) {
        return app.graphics.ColorUtils.sameColor(a, b);
    }

    public static String colorToString(long color) {
        return app.graphics.ColorUtils.colorToString(color);
    }

    /** Color.copy(alpha) */
    public static long withAlpha(float alpha, long color) {
        return r1.n_2.try_(alpha, color);
    }
}
