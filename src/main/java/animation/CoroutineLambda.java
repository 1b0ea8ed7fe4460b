/*
 * Suspend-lambda body that the flow machinery calls with three arguments (scope, value,
 * continuation). The `kind` chosen at construction selects which argument types are expected. Each
 * call casts the arguments, creates a fresh instance of the same kind bound to the given
 * continuation, and runs its `invokeSuspend` at once with `Unit`. That step rethrows a failed
 * result and otherwise completes with `Unit`.
 */
package animation;

import continuations.Continuation;
import app.coroutines.base.SuspendLambda;
import events.DelayEvent;
import app.coroutines.flow.TernaryFunction;
import kotlinx.coroutines.CoroutineScope;
import runtime.ResultUtils;
import runtime.Unit;

public final class CoroutineLambda extends SuspendLambda implements TernaryFunction {
    /**
     * Selects the branch in both `invoke` and `invokeSuspend`: 0, 1 and 2 have their own cases,
     * and any other value, such as 3, takes the default branch.
     */
    public final int kind;
    /**
     * The arity is handed to `SuspendLambda`. Every copy created in `invoke` passes 3, matching
     * the three-argument `invoke`.
     */
    public CoroutineLambda(int arity, int kind, Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    /**
     * A new instance is made per call, so state from one invocation never leaks into another. A
     * wrong argument type fails with `ClassCastException` at the casts, before any work starts.
     */
    @Override
    public final Object invoke(Object scope, Object value, Object cont) {
        switch (this.kind) {
            default: {
                FlowScope boxedScope = (FlowScope) scope;
                long distance = ((DelayEvent) value).timeMillis;
                Continuation continuation = (Continuation) cont;

                return new CoroutineLambda(3, 3, continuation).invokeSuspend(Unit.INSTANCE);

            }
            case 0: {
                CoroutineScope boxedScope = (CoroutineScope) scope;
                long distance = ((DelayEvent) value).timeMillis;
                Continuation continuation = (Continuation) cont;

                return new CoroutineLambda(3, 0, continuation).invokeSuspend(Unit.INSTANCE);

            }
            case 1: {
                CoroutineScope boxedScope = (CoroutineScope) scope;
                // Kind 1 is the only branch that accepts a plain `Number`. The other kinds read
                // `timeMillis` from a `DelayEvent`.
                float distance = ((Number) value).floatValue();
                Continuation continuation = (Continuation) cont;

                return new CoroutineLambda(3, 1, continuation).invokeSuspend(Unit.INSTANCE);

            }
            case 2: {
                FlowScope boxedScope = (FlowScope) scope;
                long distance = ((DelayEvent) value).timeMillis;
                Continuation continuation = (Continuation) cont;

                return new CoroutineLambda(3, 2, continuation).invokeSuspend(Unit.INSTANCE);

            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Every branch behaves the same: `throwOnFailure` rethrows the exception carried by a
        // failed result, and otherwise the lambda completes with `Unit`.
        switch (this.kind) {
            case 0: {
                ResultUtils.throwOnFailure(result);
                return Unit.INSTANCE;
            }
            case 1: {
                ResultUtils.throwOnFailure(result);
                return Unit.INSTANCE;
            }
            case 2: {
                ResultUtils.throwOnFailure(result);
                return Unit.INSTANCE;
            }
            default: {
                ResultUtils.throwOnFailure(result);
                return Unit.INSTANCE;
            }
        }
    }
}
