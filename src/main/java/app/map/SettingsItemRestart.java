package app.map;

/** Restart lambda of DroneScreenKt.showSettingsItem: the same call again. */
public final class SettingsItemRestart implements app.coroutines.flow.BinaryFunction {
    public final int iconRes;
    public final String title;
    public final String description;
    public final db.l_2 onClick;
    public final k1.k_2 modifier;
    public final int changed;

    public SettingsItemRestart(int iconRes, String title, String description, db.l_2 onClick, k1.k_2 modifier, int changed) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        DroneScreenKt.showSettingsItem(iconRes, title, description, onClick, modifier, (w0.i_2) composer,
                w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
