// Stand-in for Compose ui's ComposeUiNode.Companion instance under an invented name (j2.ne.for_).
package app.ui.node;

public final class ColorPalette2 {
    public static final j2.ne INSTANCE = j2.ne.for_;

    private ColorPalette2() {
    }
}
