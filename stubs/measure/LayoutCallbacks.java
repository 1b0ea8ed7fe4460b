// Stand-in for Compose ui's Modifier.onPlaced under an invented name: a kept element holding the callback (nothing
// lays out here, so nothing calls it; a run may, as a layout pass would).
package measure;

public final class LayoutCallbacks {
    private LayoutCallbacks() {
    }

    public static k1.AnyModifier onPlaced(k1.k_2 modifier, kotlin.jvm.functions.Function1 onPlaced) {
        return k1.Element.on(modifier, "onPlaced", onPlaced);
    }
}
