// Stand-in for Compose ui-graphics' RectangleShape under an invented name.
package graphics;

public final class Graphics {
    public static final r1.h0_2 rectangle = r1.w_2.new_;

    private Graphics() {
    }
}
