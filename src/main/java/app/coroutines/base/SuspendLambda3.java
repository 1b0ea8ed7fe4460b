/*
 * A suspend-lambda base that carries its coroutine context and caches the continuation that the
 * context's interceptor wraps around it. The context comes from the completion unless one is
 * passed in. interceptedOnce asks the ContinuationInterceptor once and reuses that answer.
 * releaseIntercepted hands a real wrapper back to the same interceptor and then marks the cache as
 * released.
 */
package app.coroutines.base;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public abstract class SuspendLambda3 extends ContinuationImpl {
    private final CoroutineContext _context;
    /**
     * Cache for interceptedOnce: null until first asked, then either this or the interceptor's
     * wrapper, and ReleasedContinuation.INSTANCE after release; transient keeps it out of
     * serialized state.
     */
    private transient Continuation intercepted;

    public SuspendLambda3(final Continuation completion) {
        // A null completion gives a null context, which getContext later rejects.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public SuspendLambda3(final Continuation completion, final CoroutineContext context) {
        super(completion);
        this._context = context;
    }

    @Override
    public CoroutineContext getContext() {
        final CoroutineContext _context = this._context;
        // Fails here for an object built without a context, for example through the one-argument
        // constructor with a null completion.
        Intrinsics.checkNotNull(_context);
        return _context;
    }

    public final Continuation interceptedOnce() {
        Continuation intercepted = this.intercepted;
        if (intercepted == null) {
            final CoroutineContext context = this.getContext();
            final ContinuationInterceptor continuationInterceptor = context.get(ContinuationInterceptor.Key);
            // With no interceptor, or one that returns null, the lambda uses itself as its
            // intercepted continuation.
            if (continuationInterceptor == null || (intercepted = continuationInterceptor.interceptContinuation(this)) == null) {
                intercepted = this;
            }
            this.intercepted = intercepted;
        }
        return intercepted;
    }

    @Override
    public void releaseIntercepted() {
        super.releaseIntercepted();
        final Continuation intercepted = this.intercepted;
        // Only a wrapper made by the interceptor is handed back; an empty cache or a
        // self-reference needs no release.
        if (intercepted != null && intercepted != this) {
            final CoroutineContext context = this.getContext();
            final CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(intercepted);
        }
        // Once the field is non-null, a later interceptedOnce returns this marker instead of
        // asking the interceptor again.
        this.intercepted = ReleasedContinuation.INSTANCE;
    }
}
