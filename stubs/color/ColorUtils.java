// Stand-in for Compose ui-graphics' Color constants and copy(alpha) under the HUD overlay's invented name (r1.n_2).
package color;

public final class ColorUtils {
    /** Color.Black (the panel's backdrop) */
    public static final long surfaceColor = r1.n_2.new_;
    /** Color.White (the panel's border and the dim labels) */
    public static final long textColor = r1.n_2.case_;
    /** Color.Unspecified (an icon drawn untinted) */
    public static final long untinted = r1.n_2.class_;

    private ColorUtils() {
    }

    /** color.copy(alpha) */
    public static long blendAlpha(float alpha, long color) {
        return r1.n_2.try_(alpha, color);
    }
}
