// Stand-in for Compose ui's ComposeUiNode.Companion under another invented name (the arming guide): the node factory
// and setters of j2.ja_2.
package node;

public final class NodeSetters {
    public static final NodeFactory constructor = j2.ja_2.new_;
    public static final NodeSetter setMeasurePolicy = j2.ja_2.goto_;
    public static final NodeSetter setLocals = j2.ja_2.else_;
    public static final NodeSetter setKeyHash = j2.ja_2.this_;
    public static final NodeSetter setModifier = j2.ja_2.case_;
    /** the block applied to the node on every composition */
    public static final NodeAction initNode = j2.ja_2.break_;

    private NodeSetters() {
    }
}
