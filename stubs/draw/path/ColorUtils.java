// Stand-in for Compose ui-graphics' Color statics under another invented name: hands on to app.graphics.ColorUtils.
package draw.path;

public final class ColorUtils {
    /** The hash seed R8 left in data classes' hashCode (unused by the result). */
    public static final int stable = app.graphics.ColorUtils.MARKER;

    private ColorUtils() {
    }

    public static boolean colorEquals(long a, long b) {
        return app.graphics.ColorUtils.sameColor(a, b);
    }

    public static String colorString(long color) {
        return app.graphics.ColorUtils.colorToString(color);
    }
}
