// Stand-in for Compose ui's ComposeUiNode.ApplyOnDeactivatedNodeAssertion under the HUD overlay's invented name; j2.e_2 is it.
package colors;

public interface ComposerKeyBlock extends node.NodeApplier {
}
