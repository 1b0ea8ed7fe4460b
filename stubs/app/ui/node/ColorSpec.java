// Stand-in for Compose ui's ComposeUiNode.Constructor (the node factory) under an invented name; j2.ba_2 is it.
package app.ui.node;

public interface ColorSpec {
}
