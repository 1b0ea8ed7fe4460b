// Stand-in for Compose foundation-layout's Spacer and padding under an invented name: hand on to s.o_2.
package layouts;

public final class LayoutBasics {
    private LayoutBasics() {
    }

    /** Spacer(modifier) */
    public static void spacer(k1.k_2 modifier, w0.i_2 composer) {
        s.o_2.this_(modifier, composer);
    }

    /** padding(horizontal, vertical) */
    public static k1.AnyModifier padding(k1.k_2 modifier, float horizontal, float vertical) {
        return s.o_2.finally_(modifier, horizontal, vertical);
    }
}
