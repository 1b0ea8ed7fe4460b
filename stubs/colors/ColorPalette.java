// Stand-in for Compose ui's ComposeUiNode.Companion under the HUD overlay's invented name: the node factory and
// setters of j2.ja_2.
package colors;

public final class ColorPalette {
    /** Constructor */
    public static final ColorSpec nodeFactory = j2.ja_2.new_;
    /** SetMeasurePolicy */
    public static final ColorRole primaryRole = j2.ja_2.goto_;
    /** SetResolvedCompositionLocals */
    public static final ColorRole secondaryRole = j2.ja_2.else_;
    /** SetCompositeKeyHash */
    public static final ColorRole tertiaryRole = j2.ja_2.this_;
    /** SetModifier */
    public static final ColorRole surfaceRole = j2.ja_2.case_;
    /** ApplyOnDeactivatedNodeAssertion */
    public static final ComposerKeyBlock keyBlock = j2.ja_2.break_;

    private ColorPalette() {
    }
}
