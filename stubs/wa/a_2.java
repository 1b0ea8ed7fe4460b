// Stand-in name for kotlin.coroutines.jvm.internal.SuspendLambda (R8 name): the real class does the work.
package wa;

import kotlin.coroutines.Continuation;

public abstract class a_2 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public a_2(int arity, Continuation completion) {
        super(arity, completion);
    }
}
