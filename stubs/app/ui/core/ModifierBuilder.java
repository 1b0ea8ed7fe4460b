// Stand-in for Compose ui's materializeModifier under an invented name: the same as k1.l_2.try_.
package app.ui.core;

public final class ModifierBuilder {
    private ModifierBuilder() {
    }

    public static Modifier2 build(k1.k_2 modifier, w0.i_2 composer) {
        return (k1.AnyModifier) k1.l_2.try_(modifier, composer);
    }
}
