// Stand-in for Compose ui-graphics' RectangleShape under an invented name.
package graphics;

public final class Graphics {
    public static final r1.h0_2 rectangle = r1.w_2.new_;

    private Graphics() {
    }

    /** Modifier.graphicsLayer(block): the layer block is kept on the modifier (nothing draws here). */
    public static k1.AnyModifier graphicsLayer(k1.k_2 modifier, app.coroutines.flow.UnaryFunction block) {
        return k1.Element.on(modifier, "graphicsLayer", block);
    }

    /** Color(argb as a long) */
    public static long color(long argb) {
        return r1.w_2.case_(argb);
    }
}
