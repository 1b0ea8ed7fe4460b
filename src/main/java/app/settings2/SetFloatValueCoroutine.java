/*
 * Suspend lambda that, when run, reads the current value of a State as a Number and passes its
 * float to catch_ on the target. It has no suspension point, so one invoke does the whole job and
 * returns Unit. Every actionIndex runs the same steps.
 */
package app.settings2;

import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Copies the current value of a state into a float state. */
public final class SetFloatValueCoroutine extends SuspendLambda implements app.coroutines.flow.BinaryFunction {
    public final int actionIndex;

    public final State valueState;

    public final w0.s0_2 floatTarget;

    public SetFloatValueCoroutine(State valueState, w0.s0_2 floatTarget, Continuation completion, int actionIndex) {
        super(2, completion);
        this.actionIndex = actionIndex;
        this.valueState = valueState;
        this.floatTarget = floatTarget;
    }

    /**
     * Builds a fresh instance over the same state and target; index 0 stays 0 and any other value
     * becomes 1.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.actionIndex) {
            case 0: {
                SetFloatValueCoroutine coroutine = new SetFloatValueCoroutine(this.valueState, this.floatTarget, continuation, 0);
                return coroutine;
            }
            default: {
                SetFloatValueCoroutine coroutine = new SetFloatValueCoroutine(this.valueState, this.floatTarget, continuation, 1);
                return coroutine;
            }
        }
    }

    /**
     * obj2 must be a Continuation. Each call goes through create, so a new instance runs
     * invokeSuspend with Unit as input.
     */
    public final Object invoke(Object obj, Object obj2) {
        int i = this.actionIndex;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                return ((SetFloatValueCoroutine) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SetFloatValueCoroutine) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * throwOnFailure rethrows when obj is a failed Result, which skips the copy. The state is read
     * only at this point, so a change made after launch but before running is picked up.
     */
    public final Object invokeSuspend(Object obj) {
        switch (this.actionIndex) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // A state value that is not a Number throws ClassCastException here.
                float floatValue = ((Number) this.valueState.getValue()).floatValue();
                ((w0.c1_2) this.floatTarget).catch_(floatValue);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                float floatValue1 = ((Number) this.valueState.getValue()).floatValue();
                ((w0.c1_2) this.floatTarget).catch_(floatValue1);
                return Unit.INSTANCE;
        }
    }
}
