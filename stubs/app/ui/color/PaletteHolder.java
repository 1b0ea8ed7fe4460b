// Stand-in for Compose ui's ComposeUiNode (its companion object instance) under the mission panel's invented name.
package app.ui.color;

public final class PaletteHolder {
    public static final PaletteHolder INSTANCE = new PaletteHolder();

    private PaletteHolder() {
    }
}
