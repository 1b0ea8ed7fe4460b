/*
 * Two-argument callback that calls `AttitudeIndicatorPanel.formField` again with every captured
 * argument plus the composer it receives. The second argument is only checked to be a non-null
 * `Integer`. The flag value passed on comes from the stored flags with bit 0 set, run through
 * `w0.j_2.volatile_`.
 */
package app.settings2;

import app.ui.components.ChannelBarColors;
import app.ui.components.ChannelBarLabels;
import app.ui.components.ControlStickLabels;
import java.util.Map;

public final class FormFieldAction implements app.coroutines.flow.BinaryFunction {
    public final RcCalibrator owner;
    public final int[] indices;
    public final int index;
    public final String label;
    public final ChannelBarLabels model;
    public final ChannelBarColors spec;
    /**
     * Declared as `Object` but assigned only from the `Map` constructor argument, which is why
     * `invoke` can cast it back to `Map`.
     */
    public final Object values;
    public final int count;
    public final ControlStickLabels kind;
    public final String title;
    public final String unit;
    public final e1.ne onClick;
    public final e1.ne onSelect;
    public final int flags;

    public FormFieldAction(RcCalibrator owner, int[] indices, int index, String label, ChannelBarLabels model, ChannelBarColors spec, Map values, int count, ControlStickLabels kind, String title, String unit, e1.ne onClick, e1.ne onSelect, int flags) {
        this.owner = owner;
        this.indices = indices;
        this.index = index;
        this.label = label;
        this.model = model;
        this.spec = spec;
        this.values = values;
        this.count = count;
        this.kind = kind;
        this.title = title;
        this.unit = unit;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        // Setting the lowest bit before conversion turns, for example, stored flags 6 into 7.
        int changed = w0.j_2.volatile_(this.flags | 1);
        AttitudeIndicatorPanel.formField(this.owner, this.indices, this.index, this.label, this.model, this.spec, (Map) this.values, this.count, this.kind, this.title, this.unit, this.onClick, this.onSelect, composer, changed);
        return pa.r_2.for_;
    }
}
