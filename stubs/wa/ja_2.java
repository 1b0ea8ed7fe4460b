// Stand-in name for kotlin.coroutines.jvm.internal.RestrictedContinuationImpl (R8 name): the real class does the work.
package wa;

import kotlin.coroutines.Continuation;

public abstract class ja_2 extends kotlin.coroutines.jvm.internal.RestrictedContinuationImpl {
    public ja_2(Continuation completion) {
        super(completion);
    }
}
