/*
 * Turns a two-argument callback into a call to one of two section composables. The mode captured
 * at construction picks the section, and either section gets the same enabled flag and three
 * handlers.
 */
package app.settings2;

/** Composable callback that renders either the advanced power section or the
 *  safety section, depending on the mode. */
public final class ComposeBinding implements app.coroutines.flow.BinaryFunction {

    public final boolean enabled;
    public final int mode;
    public final db.d_2 onChange;
    public final db.i_2 onAction;
    public final db.i_2 onSelect;

    public ComposeBinding(boolean enabled, db.d_2 onChange, db.i_2 onAction, db.i_2 onSelect, int captureId, int captureId2) {
        // The last constructor argument becomes the mode. Mode 0 selects AdvancedPowerSection and
        // any other value selects SafetySection.
        this.mode = captureId2;
        this.enabled = enabled;
        this.onChange = onChange;
        this.onAction = onAction;
        this.onSelect = onSelect;
    }

    @Override
    public Object invoke(Object obj, Object num) {
        switch (this.mode) {
            case 0:
                // obj must be a w0.i_2 and num a Number, or the casts throw. The number's value is
                // read but not passed on.
                w0.i_2 composer = (w0.i_2) obj;
                ((Number) num).intValue();
                PowerScreenKt.AdvancedPowerSection(this.enabled, this.onChange, this.onAction, this.onSelect, composer, w0.j_2.volatile_(7));
                return pa.r_2.for_;
            default:
                w0.i_2 composer2 = (w0.i_2) obj;
                ((Number) num).intValue();
                SettingsScreens.SafetySection(this.enabled, this.onChange, this.onAction, this.onSelect, composer2, w0.j_2.volatile_(1));
                return pa.r_2.for_;
        }
    }
}
