// Stand-in name for kotlin.coroutines.jvm.internal.BaseContinuationImpl (the resume loop that SuspendLambda3 and
// RestrictedSuspendLambda build on): the real class does the work.
package app.coroutines.base;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.BaseContinuationImpl {
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
