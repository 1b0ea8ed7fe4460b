// Stand-in for Compose ui's Modifier.pointerInput(key1, handler) under an invented name: as pointer.PointerModifier.
package app.dispatch;

public final class PointerInputModifier {
    private PointerInputModifier() {
    }

    public static k1.AnyModifier pointerInput(k1.k_2 modifier, Object key1,
            androidx.compose.ui.input.pointer.PointerInputEventHandler handler) {
        return pointer.PointerModifier.pointerInput(modifier, key1, handler);
    }
}
