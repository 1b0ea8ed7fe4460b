// Stand-in for Compose ui-graphics' RectangleShape under an invented name: the same shape as r1.w_2.new_.
package graphics;

public final class ShapeDefaults {
    public static final r1.h0_2 DEFAULT = r1.w_2.new_;

    private ShapeDefaults() {
    }
}
