// Stand-in for Compose ui's ComposeUiNode.Constructor (the node factory) under the HUD overlay's invented name; j2.ba_2 is it.
package colors;

public interface ColorSpec extends node.NodeFactory {
}
