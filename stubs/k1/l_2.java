// Stand-in for Compose ui's ComposedModifier statics: materializeModifier (try_) and composed (for_).
package k1;

public final class l_2 {
    private l_2() {
    }

    /** materializeModifier(composer, modifier): composed elements are plain here, so the chain stays. */
    public static k_2 try_(k_2 modifier, w0.i_2 composer) {
        return modifier;
    }

    /** modifier.then(element) for a composed or node element. */
    public static k_2 for_(k_2 modifier, Object element) {
        return Combined.of(modifier, element instanceof k_2 ? (k_2) element : new Element("composed", element));
    }
}
