/*
 * Wraps two static calls as a two-argument function chosen by index: 0 passes a LinkInterface and
 * a Boolean to MavlinkManager.releaseVehicleLink, and any other index passes two Integers to
 * buildParamPayload.
 */
package com.seldetec.drtview.mavlink;

import com.seldetec.drtview.mavlink.link.core.LinkInterface;

/**
 * 두 인자를 인덱스로 고른 대상에 넘기고 그 결과를 돌려주는 위임.
 */
public final class MavlinkBinaryDispatcher implements app.coroutines.flow.BinaryFunction {
    public final int index;

    public MavlinkBinaryDispatcher(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (index) {
            case 0: return MavlinkManager.releaseVehicleLink((LinkInterface) a, (Boolean) b);
            default: return MavlinkManagerCore.buildParamPayload((Integer) a, (Integer) b);
        }
    }
}
