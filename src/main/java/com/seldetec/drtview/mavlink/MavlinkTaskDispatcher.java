/*
 * Wraps one of three no-argument actions behind a single NullaryFunction. The constructor stores a
 * case index and a target object, and invoke casts the target to the type that index needs, calls
 * the matching static method and returns its result.
 */
package com.seldetec.drtview.mavlink;

import app.coroutines.flow.NullaryFunction;

import com.seldetec.drtview.mavlink.vehicle.Vehicle;
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn;

public final class MavlinkTaskDispatcher implements NullaryFunction {
    public final int caseIndex;
    public final Object target;

    public MavlinkTaskDispatcher(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final java.lang.Object invoke() {
        
        switch (this.caseIndex) {
            case 0:
                return Px4EventProcessor$start$1.startProcessor((Px4EventProcessor)this.target);
            case 1:
                return MavlinkManagerCore.applyTransaction((VehicleTxn)this.target);
            // Any index other than 0 or 1, negative values included, reaches the vehicle reset
            // call, so the target must then be a Vehicle or the cast throws ClassCastException.
            default:
                return MavlinkStore.mavlinkStoreResetForActiveVehicleGoneCallback((Vehicle)this.target);
        }
    }
}
