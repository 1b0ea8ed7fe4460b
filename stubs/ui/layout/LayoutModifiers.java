// Stand-in for Compose foundation-layout under an invented name (layout emitters): each member hands on to the s.* stand-ins.
package ui.layout;

public final class LayoutModifiers {
    private LayoutModifiers() {
    }

    /** Spacer(modifier). */
    public static void emit(k1.k_2 modifier, w0.i_2 composer) {
        s.o_2.this_(modifier, composer);
    }
}
