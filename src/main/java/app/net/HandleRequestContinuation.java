/*
 * Carries the suspended state of the owner's resolveHost: the resume step in label, a
 * DeferredEntry and the last resumed value.
 */
package app.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleRequestContinuation extends ContinuationImpl {
    public int label;
    public DeferredEntry state;
    public final SiyiRcConnection owner;
    public Object result;

    public HandleRequestContinuation(SiyiRcConnection siyiRcConnection, ContinuationImpl continuation) {
        super(continuation);
        this.owner = siyiRcConnection;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        // Records the value, flags label's sign bit and re-enters resolveHost with a null argument
        // and this object.
        return this.owner.resolveHost(null, this);
    }
}
