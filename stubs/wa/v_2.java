// Stand-in name for kotlin.coroutines.jvm.internal.ContinuationImpl (R8 name): the real class does the work.
package wa;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class v_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public v_2(Continuation completion) {
        super(completion);
    }

    public v_2(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
