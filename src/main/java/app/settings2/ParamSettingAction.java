/*
 * Draws one percent editor row. Its label, size, color, enabled flag and click handler go to
 * SettingsScreens.PercentWeightEditor with the fixed value w0.j_2.volatile_(385) and the composer
 * supplied to invoke.
 */
package app.settings2;

public final class ParamSettingAction implements app.coroutines.flow.BinaryFunction {
    public final String label;
    public final float size;
    public final long color;
    public final boolean enabled;
    public final db.d_2 onClick;

    public ParamSettingAction(String label, float size, long color, boolean enabled, db.d_2 onClick, int mask) {
        this.label = label;
        this.size = size;
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        SettingsScreens.PercentWeightEditor(this.label, this.size, this.color, this.enabled, this.onClick, (w0.i_2) composer, w0.j_2.volatile_(385));
        return pa.r_2.for_;
    }
}
