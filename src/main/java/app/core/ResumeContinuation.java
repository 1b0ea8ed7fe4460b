/*
 * Continuation for a suspending call that, when resumed, stores the incoming result and reenters
 * OptionBase.runSuspend with itself as the continuation.
 */
package app.core;

import app.coroutines.base.SuspendLambda3;

import app.coroutines.flow.UnaryFunction;

import ui.elements.OptionBase;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends SuspendLambda3 {
    public long savedLong;
    public UnaryFunction savedState;
    public boolean savedFlag;
    public Object result;
    public int resumeLabel;
    public int savedIndex;
    public int savedCount;

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed
        this.resumeLabel |= Integer.MIN_VALUE;
        // The leading arguments are zeros and null, and this continuation itself is passed last.
        return OptionBase.runSuspend(0, 0L, null, this);
    }
}
