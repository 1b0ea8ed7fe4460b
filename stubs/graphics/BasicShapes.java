// Stand-in for Compose ui-graphics' RectangleShape under an invented name: r1.w_2.new_.
package graphics;

public final class BasicShapes {
    public static final r1.h0_2 RECTANGLE = r1.w_2.new_;

    private BasicShapes() {
    }
}
