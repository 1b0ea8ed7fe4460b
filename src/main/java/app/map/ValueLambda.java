/*
 * Captures the arguments of one of two composable calls and replays it when invoked: kinds 0 and 1
 * draw SettingsScreen.paramLoadStatus with a Float, kind 2 draws a LogDownloadScreen.LogEntryRow
 * for a ULogEntry. value holds either object and is cast back by kind.
 */
package app.map;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.settings2.LogDownloadScreen;
import com.seldetec.drtview.data.ULogEntry;
import kotlin.Unit;

public final class ValueLambda implements BinaryFunction {
    public final int kind;
    public final boolean flagA;
    public final boolean flagB;
    public final NullaryFunction callback;
    public final Object value;

    /**
     * mode becomes kind and must be 0 or 1: with 2 or more, invoke's default branch casts a
     * non-null Float to ULogEntry and throws ClassCastException.
     */
    public ValueLambda(boolean flagA, Float value, boolean flagB, NullaryFunction callback, int temp, int mode) {
        this.kind = mode;
        this.flagA = flagA;
        this.value = value;
        this.flagB = flagB;
        this.callback = callback;
    }

    /**
     * Always builds kind 2, the log entry row.
     */
    public ValueLambda(ULogEntry value, boolean flagA, boolean flagB, NullaryFunction callback, int temp) {
        this.kind = 2;
        this.value = value;
        this.flagA = flagA;
        this.flagB = flagB;
        this.callback = callback;
    }

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object composer, Object flags) {
        int i = this.kind;
        Composer composer2 = (Composer) composer;
        switch (i) {
            case 0:
                Float f = (Float) this.value;
                ((Integer) flags).getClass();
                // Kinds 0 and 1 make the same call; each case passes the constant 1 to
                // getCompositeKeyHash rather than a stored flag.
                SettingsScreen.paramLoadStatus(this.flagA, f, this.flagB, this.callback, composer2, ComposerKt.getCompositeKeyHash(1));
                break;
            case 1:
                Float f2 = (Float) this.value;
                ((Integer) flags).getClass();
                SettingsScreen.paramLoadStatus(this.flagA, f2, this.flagB, this.callback, composer2, ComposerKt.getCompositeKeyHash(1));
                break;
            default:
                ULogEntry uLogEntry = (ULogEntry) this.value;
                ((Integer) flags).getClass();
                LogDownloadScreen.LogEntryRow(uLogEntry, this.flagA, this.flagB, this.callback, composer2, ComposerKt.getCompositeKeyHash(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
