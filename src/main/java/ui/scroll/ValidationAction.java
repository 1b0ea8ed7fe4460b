/*
 * A one-argument callback with two modes chosen by kind. Kind 0 takes a MeasureResult and
 * registers start and end listeners that wrap SlamState entries: on the width keys with modes 0
 * and 1 when target is true, and on the height keys with modes 2 and 3 otherwise. Any other kind
 * takes a String and stores it in the MutableState. When target is false, that mode also parses
 * the text and pushes the number, as a float, into the FloatState. Both modes return Unit.
 */
package ui.scroll;

import kotlinx.coroutines.CoroutineScope;

import app.compose2.FloatState;
import app.compose2.ComposeState;
import app.compose2.MutableState;

import app.search.DoubleParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ui.measure.MeasureKeys;
import ui.measure.MeasureListener;
import ui.measure.MeasureResult;
import ui.measure.MeasureSpecs;

public final class ValidationAction implements app.coroutines.flow.UnaryFunction {
    /**
     * For kind 0 this picks the width keys or the height keys; for other kinds, true skips
     * parsing.
     */
    public final boolean target;
    public final Object extra;
    public final int kind;
    public final Object primary;

    public ValidationAction(final boolean target, final Object primary, final Object extra, final int kind) {
        this.kind = kind;
        this.target = target;
        this.primary = primary;
        this.extra = extra;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        if (kind == 0) {
            final PendingAction pendingAction = (PendingAction) this.primary;
            final CoroutineScope scope = (CoroutineScope) this.extra;
            final MeasureResult measureResult = (MeasureResult) o;
            if (this.target) {
                // Each SlamState gets its own mode number, 0 for the start key and 1 for the end
                // key, both sharing one action and one scope.
                SlamState entry = new SlamState(pendingAction, scope, 0);
                final Object[] value = MeasureSpecs.EMPTY;
                measureResult.register(MeasureKeys.WIDTH_START, new MeasureListener(null, entry));
                entry = new SlamState(pendingAction, scope, 1);
                measureResult.register(MeasureKeys.WIDTH_END, new MeasureListener(null, entry));
            } else {
                SlamState entry = new SlamState(pendingAction, scope, 2);
                final Object[] value2 = MeasureSpecs.EMPTY;
                measureResult.register(MeasureKeys.HEIGHT_START, new MeasureListener(null, entry));
                entry = new SlamState(pendingAction, scope, 3);
                measureResult.register(MeasureKeys.HEIGHT_END, new MeasureListener(null, entry));
            }
            return Unit.INSTANCE;
        }
        final MutableState mutableState = (MutableState) this.primary;
        final ComposeState snapshotState = (ComposeState) this.extra;
        final String s = (String) o;
        // Null text fails here, before any state changes.
        Intrinsics.checkNotNull(s);
        mutableState.setValue(s);
        if (!this.target) {
            final Number number = DoubleParser.parse(s);
            // Only a non-null parse result updates the float; for example, "2.5" sets 2.5F, while
            // a null result leaves the FloatState as it was, even though the text state has
            // already changed.
            if (number != null) {
                final float floatValue = number.floatValue();
                ((FloatState) snapshotState).update(floatValue);
            }
        }
        return Unit.INSTANCE;
    }
}
