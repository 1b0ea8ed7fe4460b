package com.seldetec.drtview.mavlink;

import com.seldetec.drtview.mavlink.vehicle.VehicleTxn;

/**
 * 세 인자를 [MavlinkManagerCore]로 넘기고 그 결과를 돌려주는 위임.
 */
public final class MavlinkManagerCoreFinallyFunction implements app.coroutines.flow.TernaryFunction {
    @Override
    public Object invoke(Object a, Object b, Object c) {
        // Arguments must be a VehicleTxn and two Integers, or the cast throws.
        return MavlinkManagerCore.handleTxn((VehicleTxn) a, (Integer) b, (Integer) c);
    }
}
