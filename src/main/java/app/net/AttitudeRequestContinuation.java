/*
 * Holds the suspended state of the owner's retryWithBackoff: the resume step in label, three
 * function fields, a timestamp and the last resumed value stay on this object between suspensions,
 * and owner ties each resumption back to the same NetUtil.
 */
package app.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AttitudeRequestContinuation extends ContinuationImpl {
    public int label;
    public Function1 operation;
    public Function1 mapper;
    public Function0 supplier;
    public long timestamp;
    public final NetUtil owner;
    public Object result;

    public AttitudeRequestContinuation(NetUtil netUtil, ContinuationImpl continuation) {
        super(continuation);
        this.owner = netUtil;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // The sign bit is OR-ed into label and the method is re-entered with null for every other
        // argument, so the saved fields here carry its progress.
        this.label |= Integer.MIN_VALUE;
        return this.owner.retryWithBackoff(null, null, null, this);
    }
}
