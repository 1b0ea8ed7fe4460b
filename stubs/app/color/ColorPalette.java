// Stand-in for Compose ui's ComposeUiNode.Companion under an invented name: the node factory and setters of j2.ja_2.
package app.color;

public final class ColorPalette {
    /** Constructor */
    public static final ColorSpec SPEC = j2.ja_2.new_;
    /** SetMeasurePolicy */
    public static final ColorRole TEXT_STYLE = j2.ja_2.goto_;
    /** SetResolvedCompositionLocals */
    public static final ColorRole LOCALS = j2.ja_2.else_;
    /** SetCompositeKeyHash */
    public static final ColorRole KEY = j2.ja_2.this_;
    /** ApplyOnDeactivatedNodeAssertion */
    public static final ComposerKeyBlock KEY_BLOCK = j2.ja_2.break_;
    /** SetModifier */
    public static final ColorRole MODIFIER = j2.ja_2.case_;

    private ColorPalette() {
    }

    public static ColorSpec blockRole() {
        return SPEC;
    }

    public static ColorRole keyRole() {
        return KEY;
    }

    public static ComposerKeyBlock keyBlockRole() {
        return KEY_BLOCK;
    }

    public static ColorRole modifierRole() {
        return MODIFIER;
    }

    // the same values under the throttle gauge's names
    public static final ColorSpec nodeFactory = SPEC;
    public static final ColorRole measurePolicy = TEXT_STYLE;
    public static final ColorRole density = LOCALS;
    public static final ColorRole count = KEY;
    public static final ComposerKeyBlock keyBlock = KEY_BLOCK;
    public static final ColorRole content = MODIFIER;
}
