package n;

/** Restart lambda of DroneScreenKt.showModeSelector (the settings panel's slide-in): the same call again. */
public class ja_2 implements app.coroutines.flow.BinaryFunction {
    public final app.vehicle2.MainViewModel viewModel;
    public final boolean visible;
    public final db.l_2 onSelect;
    public final db.l_2 onTap;
    public final db.i_2 onChange;
    public final db.l_2 onCancel;
    public final int changed;

    public ja_2(app.vehicle2.MainViewModel viewModel, boolean visible, db.l_2 onSelect, db.l_2 onTap, db.i_2 onChange,
            db.l_2 onCancel, int changed) {
        this.viewModel = viewModel;
        this.visible = visible;
        this.onSelect = onSelect;
        this.onTap = onTap;
        this.onChange = onChange;
        this.onCancel = onCancel;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        app.map.DroneScreenKt.showModeSelector(viewModel, visible, onSelect, onTap, onChange, onCancel, (w0.i_2) composer,
                w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
