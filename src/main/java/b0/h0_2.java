package b0;

/**
 * The app's R8 lambda group b0.h0_2: restart lambdas, by constructor. (onAppSettings, onVehicleSettings, modifier,
 * changed): DroneScreenKt.showSettingsSection again. (current, onDateSelected, onDismiss, changed, 12):
 * MediaComposablesKt.MediaDatePicker again.
 */
public class h0_2 implements app.coroutines.flow.BinaryFunction {
    public final db.l_2 onAppSettings;
    public final db.l_2 onVehicleSettings;
    public final k1.k_2 modifier;
    public final int changed;

    public h0_2() {
        this(null, null, null, 0);
    }

    public h0_2(java.time.LocalDate current, db.d_2 onDateSelected, db.l_2 onDismiss, int changed, int kind) {
        this(null, null, null, changed);
        this.current = current;
        this.onDismiss = onDismiss;
        this.onDateSelected = onDateSelected;
        this.kind = kind;
    }

    public java.time.LocalDate current;
    public db.d_2 onDateSelected;
    public db.l_2 onDismiss;
    public int kind = -1;

    public h0_2(db.l_2 onAppSettings, db.l_2 onVehicleSettings, k1.k_2 modifier, int changed) {
        this.onAppSettings = onAppSettings;
        this.onVehicleSettings = onVehicleSettings;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        if (kind == 12) {
            app.media2.MediaComposablesKt.MediaDatePicker(current, onDateSelected, onDismiss, (w0.i_2) composer,
                    w0.j_2.volatile_(changed | 1));
            return pa.r_2.for_;
        }
        if (modifier == null) {
            throw new IllegalStateException("b0.h0_2: no restart of this form");
        }
        app.map.DroneScreenKt.showSettingsSection(onAppSettings, onVehicleSettings, modifier, (w0.i_2) composer,
                w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
