// Stand-in for Compose ui-graphics' Color statics under an invented name (app.graphics.ColorUtils): equals and
// toString of a packed Color long (sRGB ARGB in the high 32 bits, as r1.n_2 packs it). Draws nothing.
package app.graphics;

public final class ColorUtils extends r1.n_2 {
    /** The hash seed R8 left in data classes' hashCode (unused by the result). */
    public static final int MARKER = 0;
    /** Color.White (the rate chart's stick marker outline) */
    public static final long shadowColor = r1.n_2.case_;

    /** A boxed Color (what a nullable Color argument passes, e.g. the tile map's path colour). */
    public ColorUtils(long color) {
        super(color);
    }

    /** color.copy(alpha) (the name the map's track collector uses) */
    public static long withAlpha(float alpha, long color) {
        return copyAlpha(alpha, color);
    }

    /** Color.equals-impl0 */
    public static boolean sameColor(long a, long b) {
        return a == b;
    }

    /** Color.toString-impl: Color(red, green, blue, alpha, sRGB IEC61966-2.1) */
    public static String colorToString(long color) {
        int argb = (int) (color >>> 32);
        return "Color(" + ((argb >> 16) & 0xFF) / 255f + ", " + ((argb >> 8) & 0xFF) / 255f + ", " + (argb & 0xFF) / 255f
                + ", " + ((argb >>> 24) & 0xFF) / 255f + ", sRGB IEC61966-2.1)";
    }

    public static String toColorString(long color) {
        return colorToString(color);
    }

    /** Color.White (the throttle gauge's light text and track colour) */
    public static final long transparent = r1.n_2.case_;
    /** Color.Black */
    public static final long baseColor = r1.n_2.new_;

    /** color.copy(alpha) */
    public static long copyAlpha(float alpha, long color) {
        return r1.n_2.try_(alpha, color);
    }
}
