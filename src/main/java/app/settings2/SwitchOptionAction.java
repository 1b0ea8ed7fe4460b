/*
 * Draws a channel step selector. It passes the item list, weight, selection and enable flags,
 * spacing and select handler to SettingsScreens.channelSteps with the composer from invoke.
 */
package app.settings2;

import java.util.List;

public final class SwitchOptionAction implements app.coroutines.flow.BinaryFunction {
    public final List items;
    public final Float weight;
    public final boolean selected;
    public final boolean enabledFlag;
    public final float spacing;
    public final db.d_2 onSelect;
    public final int index;

    public SwitchOptionAction(List items, Float weight, boolean selected, boolean enabledFlag, float spacing, db.d_2 onSelect, int index) {
        this.items = items;
        this.weight = weight;
        this.selected = selected;
        this.enabledFlag = enabledFlag;
        this.spacing = spacing;
        this.onSelect = onSelect;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The low bit is forced on before the value reaches w0.j_2.volatile_: an index of 4
        // becomes 5, while 5 stays 5.
        SettingsScreens.channelSteps(this.items, this.weight, this.selected, this.enabledFlag, this.spacing, this.onSelect, (w0.i_2) composer, w0.j_2.volatile_(this.index | 1));
        return pa.r_2.for_;
    }
}
