/*
 * Wraps TimedCoroutineKt.timedCaseFive as a two-argument suspend lambda with a one-step state
 * machine. invoke builds a fresh copy through create and starts it, and label records whether the
 * body has already been entered. Every copy shares the same remaining and callback references.
 */
package app.ui.components;

import app.coroutines.flow.BinaryFunction;
import kotlin.coroutines.Continuation;

/**
 * Kind 5 of the timed coroutines (TimedCoroutine.kt's timedCaseFive), as FocusHost.CountdownDialog launches it:
 * counts remaining down frame by frame, then runs the callback the state holds.
 */
public final class TimedCoroutine extends wa.a_2 implements BinaryFunction {
    public final w0.u0_2 remaining;
    public final w0.v0_2 callback;
    public int label;

    public TimedCoroutine(w0.u0_2 remaining, w0.v0_2 callback, Continuation continuation) {
        super(2, continuation);
        this.remaining = remaining;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The obj argument is dropped, so no scope is kept on the copy.
        return new TimedCoroutine(remaining, callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TimedCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Label 0 means the first entry. On a later resumption label is 1, and only a failed
        // result is rethrown before Unit is returned.
        if (label == 0) {
            label = 1;
            Object done = TimedCoroutineKt.timedCaseFive(remaining, callback, this);
            // The suspended marker is passed straight up so the caller suspends too. This object
            // is the continuation, so it later resumes into invokeSuspend.
            if (done == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        } else {
            kotlin.ResultKt.throwOnFailure(result);
        }
        return kotlin.Unit.INSTANCE;
    }
}
