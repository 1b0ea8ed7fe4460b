// Stand-in for Compose ui's ComposeUiNode.Companion under the mission panel's invented name: the node factory and
// setters of app.color.ColorPalette (j2.ja_2). getIconRole / getSurfaceRole are the measure-policy / locals setters
// (what the panel sets with them).
package app.ui.color;

import app.color.ColorRole;
import app.color.ColorSpec;

public final class ColorPalette {
    /** Constructor */
    public static final ColorSpec DefaultSpec = app.color.ColorPalette.SPEC;
    /** SetMeasurePolicy */
    public static final ColorRole SurfaceRole = app.color.ColorPalette.TEXT_STYLE;
    /** SetResolvedCompositionLocals */
    public static final ColorRole ContentRole = app.color.ColorPalette.LOCALS;
    /** SetCompositeKeyHash */
    public static final ColorRole TextRole = app.color.ColorPalette.KEY;
    /** ApplyOnDeactivatedNodeAssertion */
    public static final ColorKeyBlock KeyBlock = (ColorKeyBlock) app.color.ColorPalette.KEY_BLOCK;
    /** SetModifier */
    public static final ColorRole IconRole = app.color.ColorPalette.MODIFIER;

    private ColorPalette() {
    }

    public static ColorSpec createColorSpec() {
        return DefaultSpec;
    }

    public static ColorRole getIconRole() {
        return SurfaceRole;
    }

    public static ColorRole getSurfaceRole() {
        return ContentRole;
    }
}
