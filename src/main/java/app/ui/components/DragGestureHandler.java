/*
 * Starts drag handling on pointer input only when the float read from $threshold is non-zero. It
 * subtracts velocityThreshold from that value and hands the result to a ThresholdAction and to a
 * ClampedDragLambda, where it is the top bound. Both are then passed to o.g0_2.goto_ with the
 * scope and continuation.
 */
package app.ui.components;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

/**
 * Pointer input handler that runs drag detection while the tracked offset is non-zero.
 */
public final class DragGestureHandler implements PointerInputEventHandler {
    public final /* synthetic */ w0.s0_2 $threshold;
    public final /* synthetic */ w0.s0_2 $state;
    public final /* synthetic */ Function0 $velocityTracker;
    public final float velocityThreshold;

    public DragGestureHandler(float velocityThreshold, w0.s0_2 state, w0.s0_2 threshold, Function0 velocityTracker) {
        this.velocityThreshold = velocityThreshold;
        this.$threshold = state;
        this.$state = threshold;
        this.$velocityTracker = velocityTracker;
    }

    @Override
    public final Object invoke(PointerInputScope p1, Continuation p2) {
        final w0.c1_2 threshold = (w0.c1_2) this.$threshold;
        // When the value is 0, nothing is started and Unit returns at once.
        if (threshold.break_() != 0.0f) {
            // Example: reading 120 with velocityThreshold 20 gives 100, so the ClampedDragLambda
            // commits at 99.9 or more.
            final float n = threshold.break_() - this.velocityThreshold;
            final Object dispatch = o.g0_2.goto_(p1, new ThresholdAction(n, this.$state, 0), null, new ClampedDragLambda(n, this.$velocityTracker, this.$state), p2, 5);
            // Passes suspension up so the caller waits on goto_; any other result falls through to
            // Unit.
            if (dispatch == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return dispatch;
            }
        }
        return Unit.INSTANCE;
    }
}
