// Stand-in for Compose foundation's background, border, clickable and Canvas under the HUD overlay's invented name:
// hands on to foundation.DrawModifiers and m.h_2.
package foundation;

public final class Modifiers {
    private Modifiers() {
    }

    public static k1.AnyModifier background(k1.k_2 modifier, long color, r1.h0_2 shape) {
        return DrawModifiers.background(modifier, color, shape);
    }

    public static k1.AnyModifier border(k1.k_2 modifier, float width, long color, r1.h0_2 shape) {
        return DrawModifiers.border(modifier, width, color, shape);
    }

    public static k1.AnyModifier clickable(Object role, kotlin.jvm.functions.Function0 onClick, boolean enabled,
            k1.k_2 modifier, int mask) {
        return m.h_2.super_(role, onClick, enabled, modifier, mask);
    }

    /** Canvas(modifier, onDraw) */
    public static void canvas(k1.k_2 modifier, kotlin.jvm.functions.Function1 onDraw, w0.i_2 composer, int changed) {
        m.h_2.new_(modifier, onDraw, composer, changed);
    }
}
