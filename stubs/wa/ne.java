// Stand-in name for kotlin.coroutines.jvm.internal.RestrictedSuspendLambda (R8 name): the real class does the work.
package wa;

import kotlin.coroutines.Continuation;

public abstract class ne extends kotlin.coroutines.jvm.internal.RestrictedSuspendLambda {
    public ne(int arity, Continuation completion) {
        super(arity, completion);
    }
}
