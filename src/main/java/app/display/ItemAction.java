/*
 * Holds a style, a label and a mode, and on invoke with a Composer and an Integer draws one group
 * of StatusRowsKt rows picked by kind. Kind 0 gives navRows, 1 rcRows, 2 armingRows, 3
 * altitudeRows and 4 fcTemperatureRows. Kind 5 and any other value give ekfRows. Unlike
 * DataAction, no host is passed to the rows.
 */
package app.display;

import app.compose2.Composer;
import app.compose2.ComposerKt;

import app.coroutines.flow.BinaryFunction;

import Kotlin.Unit;

public final class ItemAction implements BinaryFunction {

    public final int kind;
    public final StatusDetailStyle style;
    public final String label;
    public final int mode;

    public ItemAction(StatusDetailStyle style, String label, int mode, int kind) {
        this.kind = kind;
        this.style = style;
        this.label = label;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Each branch casts o2 to Integer first, so a wrong type fails with ClassCastException and
        // null with NullPointerException before drawing. Every call passes mode with bit 0 set
        // (mode 2 gives 3), and the method always returns Unit.INSTANCE.
        switch (kind) {
            case 0:
                ((Integer) o2).getClass();
                StatusRowsKt.navRows(style, label, (Composer) o, ComposerKt.changedFlags(mode | 1));
                break;
            case 1:
                ((Integer) o2).getClass();
                StatusRowsKt.rcRows(style, label, (Composer) o, ComposerKt.changedFlags(mode | 1));
                break;
            case 2:
                ((Integer) o2).getClass();
                StatusRowsKt.armingRows(style, label, (Composer) o, ComposerKt.changedFlags(mode | 1));
                break;
            case 3:
                ((Integer) o2).getClass();
                StatusRowsKt.altitudeRows(style, label, (Composer) o, ComposerKt.changedFlags(mode | 1));
                break;
            case 4:
                ((Integer) o2).getClass();
                StatusRowsKt.fcTemperatureRows(style, label, (Composer) o, ComposerKt.changedFlags(mode | 1));
                break;
            case 5:
                ((Integer) o2).getClass();
                StatusRowsKt.ekfRows(style, label, (Composer) o, ComposerKt.changedFlags(mode | 1));
                break;
            default:
                ((Integer) o2).getClass();
                StatusRowsKt.ekfRows(style, label, (Composer) o, ComposerKt.changedFlags(mode | 1));
                break;
        }
        return Unit.INSTANCE;
    }

}
