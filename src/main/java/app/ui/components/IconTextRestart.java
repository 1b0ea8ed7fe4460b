/*
 * Keeps the icon, label, selection flag, click callback and change bits from one
 * ChartLayouts.drawSeriesRow call, and invoke replays that call on the composer it is handed.
 */
package app.ui.components;

/** Restart lambda of ChartLayouts.drawSeriesRow (kind 1): composes it again with the same arguments. */
public final class IconTextRestart implements app.coroutines.flow.BinaryFunction {
    private final w1.o_2 icon;
    private final String label;
    private final boolean selected;
    private final db.l_2 onClick;
    private final int changed;
    private final int kind;

    public IconTextRestart(w1.o_2 icon, String label, boolean selected, db.l_2 onClick, int changed, int kind) {
        this.icon = icon;
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Only kind 1 is served. Any other kind, for example 2, throws an IllegalStateException
        // naming it before anything is composed.
        if (kind != 1) {
            throw new IllegalStateException("IconTextRestart kind " + kind);
        }
        // The caller's second argument is ignored. changed is sent with bit 0 forced on, so 4
        // becomes 5.
        ChartLayouts.drawSeriesRow(icon, label, selected, onClick, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
