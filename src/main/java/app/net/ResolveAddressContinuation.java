/*
 * Holds the state of the static connectHost between suspensions: the host string, the resolved
 * InetAddress, a ClockTracker and the resume step.
 */
package app.net;

import java.net.InetAddress;

import app.clock.ClockTracker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveAddressContinuation extends ContinuationImpl {
    public InetAddress address;
    public int label;
    public String host;
    public ClockTracker client;
    public Object result;

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        SiyiRcConnection instance = SiyiRcConnection.INSTANCE;
        // connectHost receives null for both value arguments, so host and address come back from
        // these fields.
        return SiyiRcConnection.connectHost(null, null, this);
    }

    public ResolveAddressContinuation(Continuation continuation) {
        super(continuation);
    }
}
