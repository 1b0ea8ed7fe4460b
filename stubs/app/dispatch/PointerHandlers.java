// Stand-in for Compose ui's Modifier.pointerInput(vararg keys, handler) under an invented name: the modifier
// keeps its handler (see androidx.compose.ui.input.pointer).
package app.dispatch;

public final class PointerHandlers {
    private PointerHandlers() {
    }

    public static k1.AnyModifier pointerInputModifier(k1.k_2 modifier, Object[] keys,
            androidx.compose.ui.input.pointer.PointerInputEventHandler handler) {
        return k1.Element.on(modifier, "pointerInput", keys, handler);
    }
}
