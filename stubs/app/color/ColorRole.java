// Stand-in for one of Compose ui's ComposeUiNode setters (SetMeasurePolicy, SetResolvedCompositionLocals,
// SetCompositeKeyHash, SetModifier) under an invented name; j2.ly_2 is it.
package app.color;

public interface ColorRole extends node.NodeSetter {
}
