// Stand-in for Compose foundation's background / border / Canvas under an invented name: each hands on to m.h_2 and
// app.foundation.ModifierFactory.canvas.
package app.foundation;

public final class DrawModifiers {
    private DrawModifiers() {
    }

    /** Modifier.background(color, shape) */
    public static k1.AnyModifier background(k1.k_2 modifier, long color, r1.h0_2 shape) {
        return m.h_2.this_(modifier, color, shape);
    }

    /** Modifier.border(width, color, shape) */
    public static k1.AnyModifier border(k1.k_2 modifier, float width, long color, r1.h0_2 shape) {
        return m.h_2.catch_(modifier, width, color, shape);
    }

    /** Canvas(modifier, onDraw) */
    public static void canvas(k1.k_2 modifier, app.coroutines.flow.UnaryFunction onDraw, w0.i_2 composer, int changed) {
        ModifierFactory.canvas(modifier, onDraw, composer, changed);
    }
}
