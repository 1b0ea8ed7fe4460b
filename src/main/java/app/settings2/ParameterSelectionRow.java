/*
 * Captures the arguments for SettingRowsKt.settingItem and replays that call when invoked with a
 * composer as the first argument; the second argument is ignored.
 */
package app.settings2;

import app.coroutines.flow.BinaryFunction;

public final class ParameterSelectionRow implements BinaryFunction {
    public final String title;
    public final String description;
    public final boolean enabled;
    public final boolean selected;
    public final boolean visible;
    public final BinaryFunction onClick;
    /**
     * Holds the constructor's content argument and is passed as settingItem's seventh argument.
     */
    public final e1.ne modifier;
    public final int flags;
    public final int style;

    public ParameterSelectionRow(String title, String description, boolean z, boolean z2, boolean z3, BinaryFunction binaryFunction, e1.ne content, int i, int i2) {
        this.title = title;
        this.description = description;
        this.enabled = z;
        this.selected = z2;
        this.visible = z3;
        this.onClick = binaryFunction;
        this.modifier = content;
        this.flags = i;
        this.style = i2;
    }

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        // Bit 0 is set before w0.j_2.volatile_ converts the flags, so flags 6 become 7; style is
        // passed through unchanged.
        int i = this.flags | 1;
        SettingRowsKt.settingItem(this.title, this.description, this.enabled, this.selected, this.visible, this.onClick, this.modifier, composer, w0.j_2.volatile_(i), this.style);
        return pa.r_2.for_;
    }
}
