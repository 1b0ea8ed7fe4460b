// Stand-in name for kotlin.coroutines.jvm.internal.ContinuationImpl (under the present SuspendLambda3 and
// RestrictedSuspendLambda): the real class does the work, so kotlin's intercepted() dispatches these continuations.
package app.coroutines.base;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
