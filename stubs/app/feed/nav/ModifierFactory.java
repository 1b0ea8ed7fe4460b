// Stand-in for Compose foundation's modifier statics (clickable, background, scroll) under an invented name: each
// hands on to m.h_2.
package app.feed.nav;

public final class ModifierFactory {
    private ModifierFactory() {
    }

    /** Modifier.clickable(interactionSource, indication, enabled, onClickLabel, role, onClick) with defaults */
    public static k1.AnyModifier clickable(k1.k_2 modifier, Object interactionSource, Object indication, boolean enabled,
            Object role, kotlin.jvm.functions.Function0 onClick, int mask) {
        return m.h_2.final_(modifier, interactionSource, indication, enabled, role, onClick, mask);
    }

    /** Modifier.background(color, shape) */
    public static k1.AnyModifier background(k1.k_2 modifier, long color, r1.h0_2 shape) {
        return m.h_2.this_(modifier, color, shape);
    }

    /** Modifier.background(color, shape), the tile map's name (app/ui2/StreamViewKt) */
    public static k1.AnyModifier create(k1.k_2 modifier, long color, r1.h0_2 shape) {
        return background(modifier, color, shape);
    }

    /** rememberScrollState() */
    public static ScrollState rememberScroll(w0.i_2 composer) {
        return m.h_2.return_(composer);
    }

    /** Modifier.verticalScroll(state) */
    public static k1.AnyModifier verticalScroll(k1.k_2 modifier, ScrollState state) {
        return m.h_2.throws_(modifier, (m.u1_2) state);
    }

    /** Canvas(modifier, onDraw): app.foundation.ModifierFactory.canvas */
    public static void canvas(k1.k_2 modifier, app.coroutines.flow.UnaryFunction onDraw, w0.i_2 composer, int changed) {
        app.foundation.ModifierFactory.canvas(modifier, onDraw, composer, changed);
    }
}
