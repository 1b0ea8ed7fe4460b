package app.ui;

import app.home.ConditionalRetryAction;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * PointerInputLambda's variants 0, 1 and 3 with their constructors, moved verbatim aside (left out): nothing in the
 * program constructs them, and ObserveSuspendLambda, UpdateCancelCommand, ConnectionCoroutine, MultiStepLambda and
 * ConditionalRetryAction are missing.
 */
final class PointerInputLambdaMovedCases {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Variant 0. Parameters arrive with fourth before third, so argument order differs from field
     * order.
     */
    public PointerInputLambdaMovedCases(CoroutineScope first, w0.v0_2 second, q.d_2 fourth, w0.v0_2 third) {
        variant = 0;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    /**
     * Variant 1. All four are w0.v0_2, and first is the third parameter, so a swapped call still
     * compiles.
     */
    public PointerInputLambdaMovedCases(w0.v0_2 second, w0.v0_2 third, w0.v0_2 first, w0.v0_2 fourth) {
        variant = 1;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
    }

    /**
     * Variant 3. first is the only w0.s2_2; the other three are w0.v0_2.
     */
    public PointerInputLambdaMovedCases(w0.v0_2 second, w0.s2_2 first, w0.v0_2 third, w0.v0_2 fourth) {
        variant = 3;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    public final Object invoke(e2.w_2 scope, kotlin.coroutines.Continuation continuation) {
        int variant = this.variant;
        Object unit = pa.r_2.for_;
        Object coroutineSingletons = va.l_2.COROUTINE_SUSPENDED;
        Object fourth = this.fourth;
        Object third = this.third;
        Object first = this.first;
        Object second = this.second;
        switch (variant) {
            case 0:
                {
                    ObserveSuspendLambda observeLambda = new ObserveSuspendLambda((CoroutineScope) first,
                            (w0.v0_2) second, (q.d_2) fourth, null);
                    w0.v0_2 state = (w0.v0_2) third;
                    UpdateCancelCommand cancelCommand = new UpdateCancelCommand(state, 2);
                    o.o0 gestureDefaults = o.b3_2.for_;
                    o.t1_2 pressScope = new o.t1_2(scope);
                    Object coroutineScope = CoroutineScopeKt.coroutineScope(
                            new ConnectionCoroutine(scope, observeLambda, cancelCommand, pressScope, null),
                            continuation);
                    // A completed result is replaced by unit, so only COROUTINE_SUSPENDED reaches
                    // the caller as is.
                    if (coroutineScope != coroutineSingletons) {
                        coroutineScope = unit;
                    }
                    return coroutineScope == coroutineSingletons ? coroutineScope : unit;
                }
            case 1:
                {
                    w0.v0_2 secondState = (w0.v0_2) second;
                    w0.v0_2 thirdState = (w0.v0_2) third;
                    w0.v0_2 firstState = (w0.v0_2) first;
                    w0.v0_2 fourthState = (w0.v0_2) fourth;
                    Object collect = o.b3_2.else_(scope, null, null,
                            new MultiStepLambda(scope, secondState, thirdState, firstState, fourthState, 1),
                            continuation, 7);
                    return collect == coroutineSingletons ? collect : unit;
                }
            // Only variant 3 reaches this branch. scope must also be an e2.l0_2, or the cast
            // throws ClassCastException.
            default:
                {
                    ConditionalRetryAction retryAction = new ConditionalRetryAction((w0.v0_2) second,
                            (w0.s2_2) first, (w0.v0_2) third, (w0.v0_2) fourth, null);
                    Object handle = ((e2.l0_2) scope).h0(retryAction, continuation);
                    return handle == coroutineSingletons ? handle : unit;
                }
        }
    }
}
