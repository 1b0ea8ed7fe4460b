// Stand-in for Compose foundation's modifiers and Canvas under an invented name (the arming guide): hand on to m.h_2.
package foundation;

public final class FoundationModifiers {
    private FoundationModifiers() {
    }

    /** background(color, shape) */
    public static k1.AnyModifier background(k1.k_2 modifier, long color, r1.h0_2 shape) {
        return m.h_2.this_(modifier, color, shape);
    }

    /** border(width, color, shape) */
    public static k1.AnyModifier border(k1.k_2 modifier, float width, long color, r1.h0_2 shape) {
        return m.h_2.catch_(modifier, width, color, shape);
    }

    /** clickable(onClickLabel/role, onClick, enabled) with defaults (m.h_2.super_) */
    public static k1.AnyModifier clickable(Object role, kotlin.jvm.functions.Function0 onClick, boolean enabled,
            k1.k_2 modifier, int mask) {
        return m.h_2.super_(role, onClick, enabled, modifier, mask);
    }

    /** Canvas(modifier, onDraw) */
    public static void canvas(k1.k_2 modifier, kotlin.jvm.functions.Function1 onDraw, w0.i_2 composer, int changed) {
        m.h_2.new_(modifier, onDraw, composer, changed);
    }
}
