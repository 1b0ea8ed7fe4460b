/*
 * Restarter that calls HomeGuideScreen.renderGuidePage again with the controller, flags, level,
 * callback and onConfirm it captured, so a recompose scope can redraw the guide page with those
 * arguments.
 */
package app.home;

public final class ModeSwitchAction implements app.coroutines.flow.BinaryFunction {
    public final Button2 controller;

    public final int flags;

    public final int level;

    public final db.l_2 callback;

    public final db.d_2 onConfirm;

    public final int changed;

    public ModeSwitchAction(Button2 controller, int flags, int level, db.l_2 callback, db.d_2 onConfirm, int changed) {
        this.controller = controller;
        this.flags = flags;
        this.level = level;
        this.callback = callback;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override // db.i_2
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Number) obj2).intValue();
        // The incoming int is ignored, and the stored changed value goes through w0.j_2.volatile_
        // with bit 0 set, so 6 becomes 7.
        int change = w0.j_2.volatile_(this.changed | 1);
        Button2 button2 = this.controller;
        int i = this.flags;
        int i2 = this.level;
        db.l_2 nullaryFunction = this.callback;
        db.d_2 unaryFunction = this.onConfirm;
        HomeGuideScreen.renderGuidePage(button2, i, i2, nullaryFunction, unaryFunction, composer, change);
        return pa.r_2.for_;
    }
}
