/*
 * Continuation used by SourceSet.collect: each resume stores the value in result, sets the top bit
 * of state, and calls collect again with null and this object.
 */
package app.home;

import app.compose2.MutableBooleanState;
import app.coroutines.base.SuspendLambda3;

public final class SuspendStep extends SuspendLambda3 {
    public final SourceSet owner;

    public int state;
    public Object result;
    public MutableBooleanState flow;

    public SuspendStep(SourceSet sourceSet, SuspendLambda3 suspendLambda3) {
        super(suspendLambda3);
        this.owner = sourceSet;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        state |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
