/*
 * Continuation built on wa.ja_2 whose resume step checks the result and then hands it back
 * unchanged.
 */
package app.coroutine;

public final class RestrictedResultContinuation extends wa.ja_2 {
    public RestrictedResultContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // pa.l_2.else_ inspects the result before it is returned.
        pa.l_2.else_(result);
        return result;
    }
}
