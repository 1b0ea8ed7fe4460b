// Stand-in for Compose foundation-layout's window-insets padding under an invented name (applyInsets =
// systemBarsPadding, as the home guide's screen root uses it): hands on to app.ui.components.g2_2.else_.
package app.common;

public final class ScreenModifiers {
    private ScreenModifiers() {
    }

    /** Modifier.systemBarsPadding() */
    public static k1.k_2 applyInsets(k1.k_2 modifier) {
        return app.ui.components.g2_2.else_(modifier);
    }
}
