/*
 * A continuation base that accepts only EmptyCoroutineContext: the constructor rejects a
 * completion that has any other context, and getContext always returns the empty context.
 */
package app.coroutines.base;

import pool.ErrorReporter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedSuspendLambda extends ContinuationImpl {
    public RestrictedSuspendLambda(final Continuation completion) {
        super(completion);
        // A null completion skips the check, so a lambda with no caller is accepted.
        if (completion != null) {
            if (completion.getContext() != EmptyCoroutineContext.INSTANCE) {
                final String s = "Coroutines with restricted suspension must have EmptyCoroutineContext";
                ErrorReporter.report(s);
                // Throwing null raises a NullPointerException after the report, so construction
                // never finishes when the context does not match.
                throw null;
            }
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
