/*
 * Continuation frame for FailsafeController.onArmEdge. invokeSuspend stores the resume value, sets
 * the sign bit of state, and re-enters onArmEdge with false and null arguments, passing this frame
 * as the continuation.
 */
package app.telemetry2;

import app.coroutines.base.SuspendLambda3;
import com.seldetec.drtview.mavlink.vehicle.FlightArmEdge;

public final class ResumeState2 extends SuspendLambda3 {
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;

    public FlightArmEdge source;
    public MessageLog owner;
    public Object result;
    public int state;
    public final FailsafeController outer;

    public ResumeState2(FailsafeController outer, SuspendLambda3 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit is set before re-entry and is the only change made to state here.
        state |= Integer.MIN_VALUE;
        return outer.onArmEdge(false, null, null, null, false, false, false, this);
    }
}
