/*
 * Captures every argument of one ChartLayouts.drawLabeledRow call, including the content lambda
 * and the defaults mask, and invoke replays the call on the composer it is handed. Unlike the
 * kind-checked restarters, it has no kind field and no kind check.
 */
package app.ui.components;

/** Restart lambda of ChartLayouts.drawLabeledRow: composes it again with the same arguments. */
public final class LabeledRowRestart implements app.coroutines.flow.BinaryFunction {
    private final String label;
    private final w1.o_2 icon;
    private final boolean showDivider;
    private final long color;
    private final e1.ne content;
    private final int changed;
    private final int defaults;

    public LabeledRowRestart(String label, w1.o_2 icon, boolean showDivider, long color, e1.ne content, int changed,
            int defaults) {
        this.label = label;
        this.icon = icon;
        this.showDivider = showDivider;
        this.color = color;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // defaults is passed through unchanged, while changed gets bit 0 set, so 2 becomes 3. The
        // second argument of invoke is ignored.
        ChartLayouts.drawLabeledRow(label, icon, showDivider, color, content, (w0.i_2) composer,
                w0.j_2.volatile_(changed | 1), defaults);
        return pa.r_2.for_;
    }
}
