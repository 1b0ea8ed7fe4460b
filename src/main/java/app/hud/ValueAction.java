/*
 * Replays one of two row functions with a stored flag, two callbacks and an int when invoked with
 * two arguments. The first constructor sets $r8$classId 0 for DeviceCommands.actionRow, and the
 * second sets 1 for SettingsScreens.joystickCalibration. Both calls receive $state with its lowest
 * bit set first and the flag last.
 */
package app.hud;

import app.settings2.SettingsScreens;

public final class ValueAction implements app.coroutines.flow.BinaryFunction {
    public final int $r8$classId;
    public final db.i_2 $onCalibrate;
    public final db.l_2 $onClose;
    public final int $state;
    public final boolean $telemetryKey;

    public ValueAction(boolean z, db.l_2 nullaryFunction, db.i_2 binaryFunction, int i) {
        this.$r8$classId = 0;
        this.$telemetryKey = z;
        this.$onClose = nullaryFunction;
        this.$onCalibrate = binaryFunction;
        this.$state = i;
    }

    @Override // db.i_2
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        Integer num = (Integer) obj2;
        switch (this.$r8$classId) {
            case 0:
                num.intValue();
                DeviceCommands.actionRow(w0.j_2.volatile_(this.$state | 1), this.$onClose, this.$onCalibrate, composer, this.$telemetryKey);
                return pa.r_2.for_;
            default:
                num.getClass();
                SettingsScreens.joystickCalibration(w0.j_2.volatile_(this.$state | 1), this.$onClose, this.$onCalibrate, composer, this.$telemetryKey);
                return pa.r_2.for_;
        }
    }

    /**
     * Fills the same fields as the first constructor but takes the two callbacks in swapped
     * argument order; the stored layout does not change.
     */
    public ValueAction(boolean z, db.i_2 binaryFunction, db.l_2 nullaryFunction, int i) {
        this.$r8$classId = 1;
        this.$telemetryKey = z;
        this.$onCalibrate = binaryFunction;
        this.$onClose = nullaryFunction;
        this.$state = i;
    }
}
