// Stand-in for Compose ui's ComposeUiNode under an invented name: its Companion (null-checked by the callers).
package node;

public final class UiNode {
    public static final j2.ne Companion = j2.ne.for_;

    private UiNode() {
    }
}
