// Stand-in for Compose foundation's background / border / clickable under the mission panel's invented name: hands on
// to app.foundation.DrawModifiers and m.ClickableElement (the click a test presses).
package app.ui.foundation;

public final class DrawModifiers {
    private DrawModifiers() {
    }

    public static k1.AnyModifier background(k1.k_2 modifier, long color, r1.h0_2 shape) {
        return app.foundation.DrawModifiers.background(modifier, color, shape);
    }

    /** background(color) with the rectangle shape, colour first */
    public static k1.AnyModifier backgroundColor(long color, k1.k_2 modifier) {
        return app.foundation.DrawModifiers.background(modifier, color, r1.w_2.new_);
    }

    public static k1.AnyModifier border(k1.k_2 modifier, float width, long color, r1.h0_2 shape) {
        return app.foundation.DrawModifiers.border(modifier, width, color, shape);
    }

    /** clickable(interactionSource, onClick, enabled?, modifier, mask): enabled unless the mask leaves it given */
    public static k1.AnyModifier clickable(Object interactionSource, Object onClick, boolean enabled, k1.k_2 modifier,
            int mask) {
        return m.ClickableElement.on(modifier, onClick, null, (mask & 2) != 0 || enabled);
    }
}
