/*
 * A two-argument composable callback that draws PowerSourceSettings for one item. It passes on the
 * item's id, name, enabled flag and all four request callbacks exactly as they were given to the
 * constructor. The first argument is used as the composer and the second is ignored. The change
 * flags come from a fixed value, so they never depend on either argument.
 */
package app.settings2;

public final class ItemActionInvoker implements app.coroutines.flow.BinaryFunction {
    public final db.i_2 onRecordRequest;
    public final db.i_2 onResetRequest;
    public final boolean enabled;
    public final String id;
    public final String name;
    /**
     * onValueRequest and onSetRequest share one callback type, and onRecordRequest and
     * onResetRequest share another, so swapping two of the same type still compiles.
     */
    public final db.d_2 onValueRequest;
    public final db.d_2 onSetRequest;

    public ItemActionInvoker(String id, String name, boolean enabled, db.d_2 onValueRequest, db.d_2 onSetRequest, db.i_2 onRecordRequest, db.i_2 onResetRequest, int i) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
        this.onValueRequest = onValueRequest;
        this.onSetRequest = onSetRequest;
        this.onRecordRequest = onRecordRequest;
        this.onResetRequest = onResetRequest;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final String id = this.id;
        final String name = this.name;
        final boolean enabled = this.enabled;
        final db.d_2 onValueRequest = this.onValueRequest;
        final db.d_2 onSetRequest = this.onSetRequest;
        final db.i_2 onRecordRequest = this.onRecordRequest;
        final db.i_2 onResetRequest = this.onResetRequest;
        final w0.i_2 composer = (w0.i_2) obj;
        // The fixed value 49 goes through w0.j_2.volatile_ to produce the flags handed to the
        // composable.
        int changed = w0.j_2.volatile_(49);
        PowerScreenKt.PowerSourceSettings(id, name, enabled, onValueRequest, onSetRequest, onRecordRequest, onResetRequest, composer, changed);
        return pa.r_2.for_;
    }
}
