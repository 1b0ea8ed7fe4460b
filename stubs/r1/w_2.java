// Stand-in for Compose ui-graphics' top-level statics: RectangleShape (new_), Color(argb) (case_, try_),
// toArgb (continue_), lerp (return_).
package r1;

public final class w_2 {
    public static final h0_2 new_ = new h0_2() {
        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    private w_2() {
    }

    /** Color(argb as a long, 0xAARRGGBB) */
    public static long case_(long argb) {
        return n_2.of((int) argb);
    }

    /** Color(argb as an int) */
    public static long try_(int argb) {
        return n_2.of(argb);
    }

    /** Color.toArgb() */
    public static int continue_(long color) {
        return n_2.argb(color);
    }

    /** lerp(start, stop, fraction) */
    public static long return_(long start, long stop, float fraction) {
        int a = n_2.argb(start), b = n_2.argb(stop);
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int x = (a >>> shift) & 0xff, y = (b >>> shift) & 0xff;
            out |= (Math.round(x + (y - x) * fraction) & 0xff) << shift;
        }
        return n_2.of(out);
    }

    /** TransformOrigin(pivotFractionX, pivotFractionY): the two floats packed */
    public static long break_(float pivotX, float pivotY) {
        return ((long) Float.floatToRawIntBits(pivotX) << 32) | (Float.floatToRawIntBits(pivotY) & 0xffffffffL);
    }

    /** graphicsLayer { } */
    public static k1.AnyModifier while_(k1.k_2 modifier, kotlin.jvm.functions.Function1 block) {
        return k1.Element.on(modifier, "graphicsLayer", block);
    }
}
