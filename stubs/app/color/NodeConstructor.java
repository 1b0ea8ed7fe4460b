// Stand-in for Compose ui's ComposeUiNode.Constructor (the node factory) under the invented name the safety page's
// failsafe rows (SafetyActionContent) type it with; ColorSpec (so j2.ba_2) is one.
package app.color;

public interface NodeConstructor {
}
