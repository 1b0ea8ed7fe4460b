// Stand-in for Compose ui's ComposeUiNode.ApplyOnDeactivatedNodeAssertion under an invented name; j2.e_2 is it.
package app.color;

public interface ComposerKeyBlock extends node.NodeApplier {
}
