// Stand-in for Compose ui's ComposeUiNode.Companion under an invented name (the status bar's mode label): the node
// factory and setters of j2.ja_2.
package node;

public final class ColorPalette {
    /** Constructor */
    public static final ColorSpec COLOR_SPEC = j2.ja_2.new_;
    /** SetMeasurePolicy */
    public static final Object BRUSH = j2.ja_2.goto_;
    /** SetResolvedCompositionLocals */
    public static final Object DENSITY = j2.ja_2.else_;
    /** SetCompositeKeyHash */
    public static final Object KEY = j2.ja_2.this_;
    /** ApplyOnDeactivatedNodeAssertion */
    public static final Object SET_VALUE = j2.ja_2.break_;
    /** SetModifier */
    public static final Object MODIFIER = j2.ja_2.case_;

    private ColorPalette() {
    }
}
