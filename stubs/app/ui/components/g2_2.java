// Stand-in for Compose foundation-layout's window-insets padding under an R8 name (else_ = systemBarsPadding): the
// host has no system bars, so it only marks the modifier.
package app.ui.components;

public final class g2_2 {
    private g2_2() {
    }

    /** Modifier.systemBarsPadding() */
    public static k1.k_2 else_(k1.k_2 modifier) {
        return k1.Element.on(modifier, "systemBarsPadding");
    }
}
