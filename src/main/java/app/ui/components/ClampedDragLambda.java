/*
 * Chooses one of two callbacks by kind. Kind 0 adds a float drag delta to a float state, passes
 * the sum to ju.o_2.super_ with the bounds 0 and $maxValue, stores the result, and calls $onCommit
 * near the top. Kind 1 forwards the captured values and a composer to MapUiHelpers.altitudeDialog.
 * The constructor taking w0.s0_2 gives kind 0, and the one taking Function1 gives kind 1.
 */
package app.ui.components;

import app.map.MapUiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Clamps drag input to the valid range and commits the final value when the source reaches its endpoint.
 */
public final class ClampedDragLambda implements app.coroutines.flow.BinaryFunction {
    public final /* synthetic */ float $maxValue;
    public final /* synthetic */ Function0 $onCommit;
    /**
     * Holds a w0.s0_2 for kind 0 and a Function1 for kind 1; invoke casts it by kind, so it must
     * match the constructor used.
     */
    public final /* synthetic */ Object $state;
    public final /* synthetic */ int kind;

    public ClampedDragLambda(float maxValue, Function1 state, Function0 onCommit, int unused) {
        this.kind = 1;
        this.$maxValue = maxValue;
        this.$state = state;
        this.$onCommit = onCommit;
    }

    public ClampedDragLambda(float maxValue, Function0 onCommit, w0.s0_2 state) {
        this.kind = 0;
        this.$maxValue = maxValue;
        this.$onCommit = onCommit;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
        case 0: {
            final e2.q_2 c = (e2.q_2)p1;
            final float n = (Float)p2;
            c.for_();
            final w0.c1_2 state = (w0.c1_2)this.$state;
            final float newValue = ju.o_2.super_(state.break_() + n, 0.0f, this.$maxValue);
            state.catch_(newValue);
            // With $maxValue 100, any stored value of 99.9 or more calls $onCommit, and each later
            // event that leaves it there calls it again.
            if (newValue >= this.$maxValue - 0.1f) {
                this.$onCommit.invoke();
            }
            return Unit.INSTANCE;
        }
        default: {
            final w0.i_2 c2 = (w0.i_2)p1;
            ((Integer)p2).intValue();
            MapUiHelpers.altitudeDialog(this.$maxValue, (db.d_2)this.$state, (db.l_2) this.$onCommit, c2, w0.j_2.volatile_(384 | 0x1));
            return Unit.INSTANCE;
        }
        }
    }
}
