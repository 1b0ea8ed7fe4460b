/*
 * Draws one axis row by passing the three resource ids to SettingsScreens.axisRow with
 * w0.j_2.volatile_(1) and the composer given to invoke.
 */
package app.settings2;

public final class SimpleSetupAction implements app.coroutines.flow.BinaryFunction {
    public final int titleRes;
    public final int iconRes;
    public final int styleRes;

    public SimpleSetupAction(int titleRes, int iconRes, int styleRes, int mask) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.styleRes = styleRes;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        SettingsScreens.axisRow(this.titleRes, this.iconRes, this.styleRes, (w0.i_2) composer, w0.j_2.volatile_(1));
        return pa.r_2.for_;
    }
}
