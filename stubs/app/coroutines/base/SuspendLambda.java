// Stand-in name for kotlin.coroutines.jvm.internal.SuspendLambda: the real class does the work.
package app.coroutines.base;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
