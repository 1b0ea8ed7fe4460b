/*
 * Captures the arguments of ModeSelectorKt.modeList and replays them when invoked with two
 * arguments, casting the stored k1.k_2 to androidx.compose.ui.Modifier on the way.
 */
package app.hud;

import java.util.List;

public final class ListAction implements app.coroutines.flow.BinaryFunction {
    public final List $modes;
    public final db.d_2 $label;
    public final k1.k_2 $modifier;
    public final DisplayMode $onModeSelected;
    public final String $supportedModes;
    public final int $$changed;
    public final int $rawValue;

    public ListAction(List list, db.d_2 unaryFunction, k1.k_2 modifier2, DisplayMode fileFilter2, String str, int i, int i2) {
        this.$modes = list;
        this.$label = unaryFunction;
        this.$modifier = modifier2;
        this.$onModeSelected = fileFilter2;
        this.$supportedModes = str;
        this.$$changed = i;
        this.$rawValue = i2;
    }

    @Override // db.i_2
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        // $$changed is passed with its lowest bit set, so 0 becomes 1 and 6 becomes 7, while
        // $rawValue is passed unchanged.
        ModeSelectorKt.modeList(this.$modes, this.$label, (androidx.compose.ui.Modifier) this.$modifier, this.$onModeSelected, this.$supportedModes, composer, w0.j_2.volatile_(this.$$changed | 1), this.$rawValue);
        return pa.r_2.for_;
    }
}
