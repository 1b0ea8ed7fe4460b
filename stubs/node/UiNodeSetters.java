// Stand-in for Compose ui's ComposeUiNode.Companion members under invented names: the same factory and setters as
// j2.ja_2.
package node;

public final class UiNodeSetters {
    public static final NodeFactory constructor = j2.ja_2.new_;
    public static final NodeSetter setMeasurePolicy = j2.ja_2.goto_;
    public static final NodeSetter setLocals = j2.ja_2.else_;
    public static final NodeSetter setKeyHash = j2.ja_2.this_;
    public static final NodeSetter setModifier = j2.ja_2.case_;
    public static final NodeSetter setNodeCheck = j2.ja_2.break_;

    public static final NodeFactory CONSTRUCTOR = constructor;
    public static final NodeSetter SET_MEASURE_POLICY = setMeasurePolicy;
    public static final NodeSetter SET_LOCAL_MAP = setLocals;
    public static final NodeSetter SET_KEY_HASH = setKeyHash;
    public static final NodeSetter SET_MODIFIER = setModifier;
    /** the block applied to the node on every composition (the deactivated-node check) */
    public static final NodeApplier APPLY_BLOCK = j2.ja_2.break_;

    private UiNodeSetters() {
    }

    public static NodeFactory getConstructor() {
        return constructor;
    }

    public static NodeSetter getSetMeasurePolicy() {
        return setMeasurePolicy;
    }

    public static NodeSetter getSetLocals() {
        return setLocals;
    }

    public static NodeSetter getSetKeyHash() {
        return setKeyHash;
    }

    public static NodeSetter getSetModifier() {
        return setModifier;
    }

    public static NodeSetter getSetNodeCheck() {
        return setNodeCheck;
    }
}
