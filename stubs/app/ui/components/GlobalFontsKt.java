// Stand-in for Compose foundation-layout's window-insets padding under an invented name (screenModifier =
// systemBarsPadding): hands on to app.ui.components.g2_2.else_.
package app.ui.components;

public final class GlobalFontsKt {
    private GlobalFontsKt() {
    }

    /** Modifier.systemBarsPadding() */
    public static k1.k_2 screenModifier(k1.k_2 modifier) {
        return g2_2.else_(modifier);
    }
}
