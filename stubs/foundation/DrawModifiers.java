// Stand-in for Compose foundation's background, border and Canvas under invented names: the same as m.h_2 and
// app.foundation.ModifierFactory.canvas.
package foundation;

public final class DrawModifiers {
    private DrawModifiers() {
    }

    /** background(color, shape) */
    public static k1.AnyModifier background(k1.k_2 modifier, long color, r1.h0_2 shape) {
        return m.h_2.this_(modifier, color, shape);
    }

    /** border(width, color, shape) */
    public static k1.AnyModifier border(k1.k_2 modifier, float width, long color, r1.h0_2 shape) {
        return m.h_2.catch_(modifier, width, color, shape);
    }

    /** Canvas(modifier, onDraw) */
    public static void canvas(k1.k_2 modifier, app.coroutines.flow.UnaryFunction onDraw, w0.i_2 composer, int changed) {
        app.foundation.ModifierFactory.canvas(modifier, onDraw, composer, changed);
    }
}
