/*
 * Adapts MavlinkManagerCore static handlers to a two-argument function. The constructor fixes the
 * core instance and an index. invoke casts both arguments to the types that index expects and
 * passes them, with the core first, to the matching handler.
 */
package com.seldetec.drtview.mavlink;

import com.IxbeNex.common.msg_file_transfer_protocol;
import com.seldetec.drtview.mavlink.vehicle.Vehicle;

/**
 * 두 인자를 인덱스로 고른 [MavlinkManagerCore] 핸들러에 넘기고 그 결과를 돌려주는 위임.
 */
public final class MavlinkManagerCoreBiDispatcher implements app.coroutines.flow.BinaryFunction {
    public final int index;
    public final MavlinkManagerCore core;

    public MavlinkManagerCoreBiDispatcher(MavlinkManagerCore core, int index) {
        this.index = index;
        this.core = core;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // Indexes 0 to 4 each have a case, and 5 or any value outside 0 to 4 reaches
        // onVehiclesChanged. Arguments of the wrong type for the chosen case throw
        // ClassCastException.
        switch (index) {
            case 0: return MavlinkManagerCore.logParameterCacheMessage(core, (String) a, (String) b);
            case 1: return MavlinkManagerCore.logCompanionText(core, (String) a, (String) b);
            case 2: return MavlinkManagerCore.sendFtpToVehicle(core, (Vehicle) a, (msg_file_transfer_protocol) b);
            case 3: return MavlinkManagerCore.ftpStatusTextRoute(core, (String) a, (String) b);
            case 4: return MavlinkManagerCore.logHandler(core, (String) a, (String) b);
            default: return MavlinkManagerCore.onVehiclesChanged(core, (Vehicle) a, (Vehicle) b);
        }
    }
}
