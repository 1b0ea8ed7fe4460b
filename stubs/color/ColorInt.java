// Stand-in for Compose ui-graphics' Color(argb) and RectangleShape under the HUD overlay's invented name: r1.w_2.
package color;

public final class ColorInt {
    /** RectangleShape */
    public static final r1.h0_2 rectangleShape = r1.w_2.new_;

    private ColorInt() {
    }

    /** Color(argb as a long) */
    public static long argb(long argb) {
        return r1.w_2.case_(argb);
    }
}
