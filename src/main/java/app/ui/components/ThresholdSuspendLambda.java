/*
 * A three-argument suspend lambda. On each invoke it builds a fresh copy bound to the given
 * continuation and runs its body at once, ignoring the scope and float arguments.
 */
package app.ui.components;

import Continuations.Continuation;
import Kotlin.ResultUtils;
import Kotlin.Unit;
import app.compose2.ComposeState;
import app.compose2.FloatState;
import app.coroutines.base.SuspendLambda;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.TernaryFunction;
import kotlinx.coroutines.CoroutineScope;

public final class ThresholdSuspendLambda extends SuspendLambda implements TernaryFunction {
    public final NullaryFunction onThreshold;
    public final ComposeState sliderState;

    public ThresholdSuspendLambda(NullaryFunction onThreshold, ComposeState sliderState, Continuation completion) {
        super(3, completion);
        this.onThreshold = onThreshold;
        this.sliderState = sliderState;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        CoroutineScope scope = (CoroutineScope) o;
        ((Number) o1).floatValue();
        Continuation continuation = (Continuation) o2;
        // A new instance per call gives each run its own continuation. invokeSuspend's result is
        // discarded and Unit is returned instead.
        ThresholdSuspendLambda lambda = new ThresholdSuspendLambda(onThreshold, sliderState, continuation);
        Object unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultUtils.throwOnFailure(o);
        // sliderState must be a FloatState or this cast throws. A value of exactly 450 is not past
        // the threshold, so it snaps to 0.
        FloatState state = (FloatState) sliderState;
        // Past the threshold the callback fires, otherwise the value snaps back to zero.
        if (state.getFloatValue() > 450.0F) {
            onThreshold.invoke();
        } else {
            state.setFloatValue(0.0F);
        }
        return Unit.INSTANCE;
    }
}
