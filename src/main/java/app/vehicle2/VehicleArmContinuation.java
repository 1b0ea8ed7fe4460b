/*
 * Holds FeedStepTwo.runArm's suspended state, including the vehicle, heartbeat, arm edge and name
 * slots, which this class itself never touches.
 */
package app.vehicle2;

import com.IxbeNex.minimal.msg_heartbeat;
import com.seldetec.drtview.mavlink.vehicle.FlightArmEdge;
import com.seldetec.drtview.mavlink.vehicle.Vehicle;

// Continuation state for FeedStepTwo.runArm.
public final class VehicleArmContinuation extends wa.v_2 {
    public FlightArmEdge armEdge;

    public String name;

    public int stage;

    public int state;

    public Object result;

    public msg_heartbeat heartbeat;

    public final FeedStepTwo owner;

    public Vehicle vehicle;

    public VehicleArmContinuation(FeedStepTwo feedStepTwo, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = feedStepTwo;
    }

    @Override // wa.v_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resume flag goes into state, not stage: state 3 becomes 0x80000003 while stage is
        // untouched; runArm is re-entered with a null second argument.
        this.state |= Integer.MIN_VALUE;
        return FeedStepTwo.runArm(this.owner, null, this);
    }
}
