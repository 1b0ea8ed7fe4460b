// Stand-in for one of Compose ui's ComposeUiNode setters (SetModifier, SetMeasurePolicy, SetResolvedCompositionLocals,
// SetCompositeKeyHash): a Function2 of node and value that w0.j_2.private_ / import_ apply to the current node.
package j2;

public final class ly_2 implements kotlin.jvm.functions.Function2<Object, Object, Object>, node.NodeSetter, app.color.ColorRole, colors.ColorRole {
    final int what;

    ly_2(int what) {
        this.what = what;
    }

    @Override
    public Object invoke(Object node, Object value) {
        LayoutNode n = (LayoutNode) node;
        switch (what) {
            case 0: n.modifier = value == null ? k1.h_2.for_ : (k1.k_2) value; break;
            case 1: n.measurePolicy = value; break;
            case 2: n.locals = value; break;
            default: n.compositeKeyHash = value instanceof Number ? ((Number) value).intValue() : 0; break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
