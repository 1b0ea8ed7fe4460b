/*
 * Continuation state for a suspended PendingCounter.process call; it keeps the value it is resumed
 * with and the fields process saves across a suspension. On resume it stores that value, sets the
 * sign bit of resumeFlags to mark the call as a resumption, and calls process again with this
 * state.
 */
package app.telemetry2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeState extends ContinuationImpl {

    public final PendingCounter host;
    public Object result;
    public int resumeFlags;
    public int index;
    public int total;
    public db.l_2 flow;

    public ResumeState(PendingCounter pendingCounter, Continuation continuation) {
        super(continuation);
        this.host = pendingCounter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.host.process(null, this);
    }
}
