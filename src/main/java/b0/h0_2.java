package b0;

/**
 * The app's R8 lambda group b0.h0_2 (its form (onApp, onVehicle, modifier, changed) is app.ui.RfuWifiContentLambda 7):
 * case 12, (current, onDateSelected, onDismiss, changed, 12), runs MediaComposablesKt.MediaDatePicker again.
 */
public class h0_2 implements app.coroutines.flow.BinaryFunction {
    public final java.time.LocalDate current;
    public final db.d_2 onDateSelected;
    public final db.l_2 onDismiss;
    public final int changed;
    public final int kind;

    public h0_2(java.time.LocalDate current, db.d_2 onDateSelected, db.l_2 onDismiss, int changed, int kind) {
        this.current = current;
        this.onDateSelected = onDateSelected;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        app.media2.MediaComposablesKt.MediaDatePicker(current, onDateSelected, onDismiss, (w0.i_2) composer,
                w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
