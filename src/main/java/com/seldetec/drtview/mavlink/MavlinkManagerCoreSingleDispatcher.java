/*
 * Adapts four MavlinkManagerCore handlers to a one-argument function. The core and the index are
 * fixed at construction, and each invoke casts its argument for the chosen handler and returns
 * that handler's result.
 */
package com.seldetec.drtview.mavlink;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.common.msg_file_transfer_protocol;
import com.seldetec.drtview.mavlink.vehicle.Vehicle;

/**
 * 인자 하나를 인덱스로 고른 [MavlinkManagerCore] 핸들러에 넘기고 그 결과를 돌려주는 위임.
 */
public final class MavlinkManagerCoreSingleDispatcher implements app.coroutines.flow.UnaryFunction {
    public final int index;
    public final MavlinkManagerCore core;

    public MavlinkManagerCoreSingleDispatcher(MavlinkManagerCore core, int index) {
        this.index = index;
        this.core = core;
    }

    @Override
    public Object invoke(Object a) {
        // Index 0 expects a MAVLinkPacket and 1 a msg_file_transfer_protocol, while any other
        // index expects a Vehicle. Index 2 goes to onVehicleAttached and every other value goes to
        // onVehicleAdded.
        switch (index) {
            case 0:
                return MavlinkManagerCore.sendCompanionPacket(core, (MAVLinkPacket) a);
            case 1:
                return MavlinkManagerCore.onFtpMessage(core, (msg_file_transfer_protocol) a);
            case 2:
                return MavlinkManagerCore.onVehicleAttached(core, (Vehicle) a);
            default:
                return MavlinkManagerCore.onVehicleAdded(core, (Vehicle) a);
        }
    }
}
