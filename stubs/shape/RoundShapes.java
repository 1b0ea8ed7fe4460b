// Stand-in for Compose foundation's CircleShape under an invented name: the same shape as a0.ly_2.for_.
package shape;

public final class RoundShapes {
    public static final RoundedShape CIRCLE = a0.ly_2.for_;

    private RoundShapes() {
    }
}
