// Stand-in for Compose ui's ComposeUiNode (its Companion) under an invented name: DEFAULT is the companion.
package app.color;

public final class ColorPalette2 {
    public static final ColorPalette2 DEFAULT = new ColorPalette2();

    private ColorPalette2() {
    }

    public static final ColorPalette2 palette = DEFAULT;
}
