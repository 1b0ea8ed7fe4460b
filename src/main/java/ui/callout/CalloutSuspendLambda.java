/*
 * A continuation frame for ChangeList.collectState: on resume it stores the result, flags its
 * label and calls collectState again with itself as the continuation.
 */
package ui.callout;

import app.compose2.ChangeList;
import app.coroutines.base.SuspendLambda3;

public final class CalloutSuspendLambda extends SuspendLambda3 {
    public int label;
    public Object result;
    public final ChangeList owner;

    public CalloutSuspendLambda(final ChangeList owner,
                                final SuspendLambda3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its other bits; for example, label 1 becomes
        // Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        // Reports whatever collectState returns, suspension or its result.
        return ChangeList.collectState(this.owner, this);
    }
}
