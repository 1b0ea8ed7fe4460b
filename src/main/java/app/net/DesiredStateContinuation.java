/*
 * Keeps the state of the owner's waitUntilIdle between suspensions: the resume step in label, a
 * ClockTracker session, a timestamp and the last resumed value.
 */
package app.net;

import app.clock.ClockTracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DesiredStateContinuation extends ContinuationImpl {
    public int label;
    public ClockTracker session;
    public long timestamp;
    public final SiyiRcConnection owner;
    public Object result;

    public DesiredStateContinuation(SiyiRcConnection siyiRcConnection, ContinuationImpl continuation) {
        super(continuation);
        this.owner = siyiRcConnection;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        // Resuming records the value, flags label's sign bit and re-enters waitUntilIdle with a
        // null argument, so only these fields carry its progress.
        return this.owner.waitUntilIdle(null, this);
    }
}
