// Stand-in for Compose ui's ComposeUiNode.Companion under an invented name (the safety page's collision row,
// SafetyCheckAction): the node factory and the j2.ja_2 setters.
package app.ui.node;

public final class ColorPalette {
    /** Constructor */
    public static final ColorSpec primary = j2.ja_2.new_;
    /** SetMeasurePolicy */
    public static final Object secondary = j2.ja_2.goto_;
    /** SetResolvedCompositionLocals */
    public static final Object surface = j2.ja_2.else_;
    /** SetCompositeKeyHash */
    public static final Object background = j2.ja_2.this_;
    /** ApplyOnDeactivatedNodeAssertion */
    public static final Object keyBlock = j2.ja_2.break_;
    /** SetModifier */
    public static final Object outline = j2.ja_2.case_;

    private ColorPalette() {
    }
}
