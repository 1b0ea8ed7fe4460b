// Stand-in for Compose ui's ComposeUiNode.ApplyOnDeactivatedNodeAssertion under the mission panel's invented name;
// a twin of app.color.ComposerKeyBlock (j2.e_2 implements both).
package app.ui.color;

public interface ColorKeyBlock extends app.color.ComposerKeyBlock {
}
