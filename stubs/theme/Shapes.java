// Stand-in for Compose foundation's CircleShape under an invented name (a0.ly_2.for_).
package theme;

public final class Shapes {
    /** Material's Shapes.large: RoundedCornerShape(16.dp) */
    public static final cornersize.ShapeKey large = new cornersize.ShapeKey(new a0.v_2(16f), new a0.v_2(16f),
            new a0.v_2(16f), new a0.v_2(16f));

    private Shapes() {
    }

    /** CircleShape (the status light's error badge) */
    public static r1.h0_2 badge() {
        return a0.ly_2.for_;
    }
}
