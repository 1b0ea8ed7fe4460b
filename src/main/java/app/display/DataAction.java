/*
 * Holds a host, a style, a label and a mode, and on invoke draws one group of StatusRowsKt rows
 * chosen by kind: 0 gives batteryRows, 1 and 2 give controllerBatteryRows, 3 gives gpsRows and any
 * other value gives flightRows. The first invoke argument is the Composer and the second must be
 * an Integer.
 */
package app.display;

import app.compose2.Composer;
import app.compose2.ComposerKt;

import app.coroutines.flow.BinaryFunction;

import app.hud.ArmingArgs;

import Kotlin.Unit;

public final class DataAction implements BinaryFunction {

    public final int kind;
    public final ArmingArgs host;
    public final StatusDetailStyle style;
    public final String label;
    public final int mode;

    public DataAction(ArmingArgs host, StatusDetailStyle style, String label, int mode, int kind) {
        this.kind = kind;
        this.host = host;
        this.style = style;
        this.label = label;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Each branch first casts arg2 to Integer, so a non-Integer throws ClassCastException and
        // null throws NullPointerException before any row is drawn. Mode is passed with bit 0 set,
        // so mode 4 becomes 5.
        switch (kind) {
            case 0:
                ((Integer) arg2).getClass();
                StatusRowsKt.batteryRows(host, style, label, (Composer) arg1, ComposerKt.changedFlags(mode | 1));
                break;
            case 1:
            case 2:
                ((Integer) arg2).getClass();
                StatusRowsKt.controllerBatteryRows(host, style, label, (Composer) arg1, ComposerKt.changedFlags(mode | 1));
                break;
            case 3:
                ((Integer) arg2).getClass();
                StatusRowsKt.gpsRows(host, style, label, (Composer) arg1, ComposerKt.changedFlags(mode | 1));
                break;
            default:
                ((Integer) arg2).getClass();
                StatusRowsKt.flightRows(host, style, label, (Composer) arg1, ComposerKt.changedFlags(mode | 1));
                break;
        }
        return Unit.INSTANCE;
    }

}
