// Stand-in for Compose ui's Composer.materializeModifier under an invented name: hands on to k1.l_2.try_.
package ui;

public final class Materializer {
    private Materializer() {
    }

    public static UiModifier materialize(k1.k_2 modifier, w0.i_2 composer) {
        return (UiModifier) k1.l_2.try_(modifier, composer);
    }
}
