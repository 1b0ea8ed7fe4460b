/*
 * Two-argument callback that forwards the stored owner, tag, timeout and action, together with the
 * composer argument, to MapUiHelpers.menuItem, and returns the unit value.
 */
package app.map;

public final class RetryAction implements app.coroutines.flow.BinaryFunction {
    public final x1.ba_2 owner;
    public final String tag;
    public final long timeoutMillis;
    public final db.l_2 action;
    public final int flags;

    public RetryAction(x1.ba_2 owner, String tag, long timeoutMillis, db.l_2 action, int flags) {
        this.owner = owner;
        this.tag = tag;
        this.timeoutMillis = timeoutMillis;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // flags | 1 sets the lowest bit before w0.j_2.volatile_ is applied; for example, flags 6
        // becomes 7.
        MapUiHelpers.menuItem((x1.ba_2)owner, (String)tag, (long)timeoutMillis, (db.l_2)action, (w0.i_2)composer, (int)(w0.j_2.volatile_(flags | 1)));
        return pa.r_2.for_;
    }
}
