/*
 * Replays HudComponents.MavParamEditor with the stored TelemetryItem, MainViewModel and callback
 * when invoked with two arguments. Both switch branches make the same call, so the $r8$classId
 * taken from the constructor's last argument does not change the behaviour.
 */
package app.hud;

import app.display.TelemetryItem;
import app.vehicle2.MainViewModel;

public final class ModeAction implements app.coroutines.flow.BinaryFunction {
    public final int $r8$classId;
    public final db.l_2 $binding;
    public final TelemetryItem $def;
    public final int $rawValue$delegate;
    public final MainViewModel $vm;

    /**
     * The fourth argument becomes $rawValue$delegate, which invoke passes with its lowest bit
     * forced on; for example, 4 is sent as 5.
     */
    public ModeAction(TelemetryItem telemetryItem, MainViewModel mainViewModel, db.l_2 nullaryFunction, int i, int i2) {
        this.$r8$classId = i2;
        this.$def = telemetryItem;
        this.$vm = mainViewModel;
        this.$binding = nullaryFunction;
        this.$rawValue$delegate = i;
    }

    @Override // db.i_2
    public final Object invoke(Object p0, Object p1) {
        switch (this.$r8$classId) {
            case 0:
                w0.i_2 p02 = (w0.i_2) p0;
                ((Integer) p1).intValue();
                HudComponents.MavParamEditor(this.$def, this.$vm, this.$binding, p02, w0.j_2.volatile_(this.$rawValue$delegate | 1));
                return pa.r_2.for_;
            default:
                w0.i_2 p03 = (w0.i_2) p0;
                ((Integer) p1).intValue();
                HudComponents.MavParamEditor(this.$def, this.$vm, this.$binding, p03, w0.j_2.volatile_(this.$rawValue$delegate | 1));
                return pa.r_2.for_;
        }
    }
}
