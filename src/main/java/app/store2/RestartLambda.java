/*
 * Stores the arguments of one of three plan panel composables from MissionDrawer and, when invoked
 * with a composer, calls that composable again with them. Each constructor fills the five argument
 * slots in its own order, and invoke casts them back according to kind.
 */
package app.store2;

import java.util.List;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.hud.MissionDrawer;
import app.ui.modifier.Modifier2;
import app.vector.ImageVector;

/**
 * Restart lambdas of the plan panel's pieces, one per constructor: the item list (MissionDrawer.MissionItemList),
 * the labelled value field (ValueField, kind 9) and the HUD entry row (IconLabelRow, kind 7).
 */
public final class RestartLambda implements BinaryFunction {
    /**
     * Selects the composable that invoke calls: 0 for MissionItemList, 9 for ValueField and 7 for
     * IconLabelRow. The last two constructors take kind from the caller, so any other value makes
     * invoke throw.
     */
    private final int kind;
    private final Object a0, a1, a2, a3, a4;
    /**
     * changed holds the caller's changed-flag word. extra carries ValueField's default flags and
     * is 0 for the other kinds.
     */
    private final int changed, extra;

    /** MissionItemList(list, selectedIndex, onSelect, onDelete, modifier) */
    public RestartLambda(List list, int selectedIndex, UnaryFunction onSelect, UnaryFunction onDelete, Modifier2 modifier,
            int changed) {
        this.kind = 0;
        this.a0 = list;
        // The int is boxed here, and invoke unboxes it through the Integer cast.
        this.a1 = selectedIndex;
        this.a2 = onSelect;
        this.a3 = onDelete;
        this.a4 = modifier;
        this.changed = changed;
        this.extra = 0;
    }

    /** ValueField(label, value, onValueChange, hint, changed, defaultFlags) */
    public RestartLambda(String label, String value, UnaryFunction onValueChange, String hint, int changed,
            int defaultFlags, int kind) {
        this.kind = kind;
        this.a0 = label;
        this.a1 = value;
        this.a2 = onValueChange;
        this.a3 = hint;
        this.a4 = null;
        this.changed = changed;
        this.extra = defaultFlags;
    }

    /** IconLabelRow(icon, label, onClick, modifier) */
    public RestartLambda(int changed, int kind, ImageVector icon, String label, NullaryFunction onClick,
            Modifier2 modifier) {
        this.kind = kind;
        this.a0 = icon;
        this.a1 = label;
        this.a2 = onClick;
        this.a3 = modifier;
        this.a4 = null;
        this.changed = changed;
        this.extra = 0;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        Composer c = (Composer) composer;
        // Bit 0 is set on the stored flags before ComposerKt.updateChangedFlags converts them. The
        // changedArg parameter is not read.
        int flags = ComposerKt.updateChangedFlags(changed | 1);
        switch (kind) {
            case 0:
                MissionDrawer.MissionItemList((List) a0, (Integer) a1, (UnaryFunction) a2, (UnaryFunction) a3,
                        (Modifier2) a4, c, flags);
                break;
            case 9:
                MissionDrawer.ValueField((String) a0, (String) a1, (UnaryFunction) a2, (String) a3, c, flags, extra);
                break;
            case 7:
                MissionDrawer.IconLabelRow((ImageVector) a0, (String) a1, (NullaryFunction) a2, (Modifier2) a3, c, flags);
                break;
            default:
                throw new IllegalArgumentException("RestartLambda kind " + kind);
        }
        // Unit is the value a Kotlin function with no result returns.
        return kotlin.Unit.INSTANCE;
    }
}
