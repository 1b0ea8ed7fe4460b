// Stand-in for Compose foundation's background and clickable under invented names: the same as m.h_2.
package foundation;

public final class ModifierExtensions {
    private ModifierExtensions() {
    }

    /** background(color, shape) */
    public static k1.AnyModifier backgroundShaped(k1.k_2 modifier, long color, r1.h0_2 shape) {
        return m.h_2.this_(modifier, color, shape);
    }

    /** clickable(role, onClick, enabled) with defaults: as m.h_2.super_ (mask bit 1 leaves enabled at true). */
    public static k1.AnyModifier clickable(Object role, kotlin.jvm.functions.Function0 onClick, boolean enabled, k1.k_2 modifier, int mask) {
        return m.h_2.super_(role, onClick, enabled, modifier, mask);
    }

    /** Modifier.background(color) (RectangleShape), colour first as the status bar calls it. */
    public static k1.AnyModifier backgroundColor(long color, k1.k_2 modifier) {
        return m.h_2.this_(modifier, color, r1.w_2.new_);
    }
}
