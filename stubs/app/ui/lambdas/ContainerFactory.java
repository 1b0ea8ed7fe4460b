// Stand-in for Compose ui's Modifier.onSizeChanged(onSizeChanged) under the obstacle HUD's invented name: the
// modifier element keeps the callback (as androidx.compose.ui.layout's onSizeChanged does; nothing measures here).
package app.ui.lambdas;

public final class ContainerFactory {
    private ContainerFactory() {
    }

    public static k1.AnyModifier onSizeChanged(k1.k_2 modifier, app.coroutines.flow.UnaryFunction onSizeChanged) {
        return k1.Element.on(modifier, "onSizeChanged", onSizeChanged);
    }
}
