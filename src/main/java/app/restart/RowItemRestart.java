/*
 * Keeps every argument of one rowItem call so the row can be run again later with the same title,
 * value, style, color, compact flag and defaults mask, only the composer being new each time.
 */
package app.restart;

import app.display.StatusDetailStyle;
import app.display.StatusRowsKt;

/** StatusRowsKt.rowItem's restart: runs it again with the same arguments (the composer comes first). */
public final class RowItemRestart implements app.coroutines.flow.BinaryFunction {
    public final String title;
    public final String value;
    public final StatusDetailStyle colors;
    public final long valueColor;
    public final boolean compact;
    public final int changed;
    public final int defaults;

    public RowItemRestart(String title, String value, StatusDetailStyle colors, long valueColor, boolean compact,
            int changed, int defaults) {
        this.title = title;
        this.value = value;
        this.colors = colors;
        this.valueColor = valueColor;
        this.compact = compact;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        // The stored change flags get their lowest bit set before going through w0.j_2.volatile_;
        // the changedFlags argument of invoke is not used.
        StatusRowsKt.rowItem(this.title, this.value, this.colors, this.valueColor, this.compact,
                (app.compose2.i_2) composer, w0.j_2.volatile_(this.changed | 1), this.defaults);
        return pa.r_2.for_;
    }
}
