/*
 * Continuation built on wa.v_2 with an explicit coroutine context; its resume step checks the
 * result and returns it unchanged.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

public final class ResultContinuation extends wa.v_2 {
    public ResultContinuation(kotlin.coroutines.Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pa.l_2.else_(result);
        return result;
    }
}
