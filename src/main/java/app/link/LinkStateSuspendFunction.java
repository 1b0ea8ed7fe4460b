/*
 * Suspend lambda that packs the latest connected flag, mode string, battery value, link state and
 * retry attempt into one NotificationSnapshot. new_ receives the five values plus a continuation,
 * stores them in a fresh instance's fields and runs invokeSuspend at once. invokeSuspend reads the
 * fields back and builds the snapshot, with no suspension point in between, so each call returns
 * the snapshot directly.
 */
package app.link;

import com.seldetec.drtview.mavlink.transport.LinkState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LinkStateSuspendFunction extends SuspendLambda implements db.n_2 {
    public int battery;
    public LinkState linkState;
    public int retryAttempt;
    public boolean connected;
    public String mode;

    public LinkStateSuspendFunction(Continuation continuation) {
        // Arity 6 counts the five combined values plus the continuation, matching the six
        // parameters of new_.
        super(6, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean connected = this.connected;
        String mode = this.mode;
        int battery = this.battery;
        LinkState linkState = this.linkState;
        int retryAttempt = this.retryAttempt;
        // The fields are copied to locals before throwOnFailure, which rethrows if the incoming
        // result carries an exception; new_ always passes Unit, so that path does not throw here.
        ResultKt.throwOnFailure(obj);
        return new NotificationSnapshot(connected, mode, battery, linkState, retryAttempt);
    }

    @Override
    public final Object new_(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        boolean connected = ((Boolean) obj).booleanValue();
        String mode = (String) obj2;
        int battery = ((Number) obj3).intValue();
        LinkState linkState = (LinkState) obj4;
        int retryAttempt = ((Number) obj5).intValue();
        Continuation continuation = (Continuation) obj6;
        // A new instance is made per call, so the stored fields never leak between two
        // combinations.
        LinkStateSuspendFunction linkStateSuspendFunction = new LinkStateSuspendFunction(continuation);
        linkStateSuspendFunction.connected = connected;
        linkStateSuspendFunction.mode = mode;
        linkStateSuspendFunction.battery = battery;
        linkStateSuspendFunction.linkState = linkState;
        linkStateSuspendFunction.retryAttempt = retryAttempt;
        return linkStateSuspendFunction.invokeSuspend(Unit.INSTANCE);
    }
}
