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

    /** The arming guide's bordered panel and its tab buttons: rounded corners of the app's card size (4 dp; the
     *  first commit gives no value) */
    public static final shape.RoundedShape panelShape = cornersize.ly_2.for_(4);
    public static final shape.RoundedShape tabShape = cornersize.ly_2.for_(4);
}
