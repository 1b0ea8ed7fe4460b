// Stand-in for Compose ui's Modifier.pointerInput(key1, handler) under an invented name: the modifier keeps its
// handler (see androidx.compose.ui.input.pointer).
package pointer;

public final class PointerModifier {
    private PointerModifier() {
    }

    public static k1.AnyModifier pointerInput(k1.k_2 modifier, Object key1, androidx.compose.ui.input.pointer.PointerInputEventHandler handler) {
        return k1.Element.on(modifier, "pointerInput", key1, handler);
    }
}
