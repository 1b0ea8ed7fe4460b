// Stand-in for Compose foundation's Modifier.clickable under an invented name: hands on to m.h_2.
package app.feed.nav;

public final class ClickableModifiers {
    private ClickableModifiers() {
    }

    /** Modifier.clickable(role, onClick, enabled) with defaults */
    public static k1.AnyModifier clickable(Object role, kotlin.jvm.functions.Function0 onClick, boolean enabled,
            k1.k_2 modifier, int mask) {
        return m.h_2.super_(role, onClick, enabled, modifier, mask);
    }
}
