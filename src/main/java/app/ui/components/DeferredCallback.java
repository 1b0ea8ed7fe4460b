/*
 * Holds the arguments of one call to ChartLayouts.drawLabeledRow, StatusRowsKt.rowItem or
 * HudComponents.ActionButton, and repeats that call when invoked with a Composer. Each constructor
 * fixes kind by its parameter types. invoke switches on kind and casts target and source back to
 * the types that constructor took. The second invoke argument is never read.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.display.StatusDetailStyle;
import app.display.StatusRowsKt;
import app.draw.SizedPainter;
import app.hud.HudComponents;
import app.store2.OptionalContent;
import kotlin.Unit;

// Restart lambdas of three composables; kind selects which one is called again.
public final class DeferredCallback implements BinaryFunction {
    /**
     * Set only by the constructors: 0 for the one taking a SizedPainter, 1 for the one taking a
     * StatusDetailStyle, 2 for the one taking x1.ba_2. invoke sends every value other than 0 and 1
     * to the ActionButton branch.
     */
    public final int kind;
    public final String label;
    public final Object target;
    public final Object source;
    public final long time;
    public final boolean flag;
    public final int index;
    public final int count;

    public DeferredCallback(String label, String target, StatusDetailStyle source, long time, boolean flag, int index, int count) {
        this.kind = 1;
        this.label = label;
        this.target = target;
        this.source = source;
        this.time = time;
        this.flag = flag;
        this.index = index;
        this.count = count;
    }

    public DeferredCallback(x1.ba_2 target, db.l_2 source, String label, long time, boolean flag, int index, int count) {
        this.kind = 2;
        this.target = target;
        this.source = source;
        this.label = label;
        this.time = time;
        this.flag = flag;
        this.index = index;
        this.count = count;
    }

    public DeferredCallback(String label, SizedPainter target, boolean flag, long time, OptionalContent source, int index, int count) {
        this.kind = 0;
        this.label = label;
        this.target = target;
        this.flag = flag;
        this.time = time;
        this.source = source;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object argument, Object argument2) {
        switch (kind) {
        case 0:
            ChartLayouts.drawLabeledRow(label, (w1.o_2) this.target, flag, time,
                        (OptionalContent) this.source, (Composer) argument,
                        RecomposeScopeImplKt.updateChangedFlags(index | 1), count);
            break;
        case 1:
            StatusRowsKt.rowItem(this.label, (String) this.target, (StatusDetailStyle) this.source, time, flag,
                    (Composer) argument, RecomposeScopeImplKt.updateChangedFlags(index | 1), count);
            break;
        default:
            HudComponents.ActionButton((x1.ba_2) this.target, (db.l_2) this.source, label, time, flag,
                    (Composer) argument, RecomposeScopeImplKt.updateChangedFlags(index | 1), count);
            break;
        }
        return Unit.INSTANCE;
    }
}
