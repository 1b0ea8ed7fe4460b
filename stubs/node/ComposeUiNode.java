// Stand-in for Compose ui's ComposeUiNode under an invented name: its Companion (the setters are in node.UiNodeSetters).
package node;

public final class ComposeUiNode {
    public static final ComposeUiNode Companion = new ComposeUiNode();

    private ComposeUiNode() {
    }
}
