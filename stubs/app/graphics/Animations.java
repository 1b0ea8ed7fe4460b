// Stand-in for Compose ui-graphics' Color(argb) and RectangleShape under an invented name.
package app.graphics;

public final class Animations {
    /** RectangleShape */
    public static final Easing standardEasing = new Easing() {
        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    /** RectangleShape, the tile map's name (app/ui2/StreamViewKt) */
    public static final r1.h0_2 DEFAULT = r1.w_2.new_;

    private Animations() {
    }

    /** Color(argb as a long, 0xAARRGGBB) (the name the map's track collector uses) */
    public static long toColor(long argb) {
        return color(argb);
    }

    /** Color(argb as a long, 0xAARRGGBB) */
    public static long color(long argb) {
        return r1.w_2.case_(argb);
    }
}
