// Stand-in for one of Compose ui's ComposeUiNode setters (SetMeasurePolicy, SetResolvedCompositionLocals, SetCompositeKeyHash, SetModifier) under the HUD overlay's invented name; j2.ly_2 is it.
package colors;

public interface ColorRole extends node.NodeSetter {
}
