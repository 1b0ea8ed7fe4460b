/*
 * Projects one input to a single value through an index fixed at construction. The index picks one
 * of thirty selectors, and invoke casts the input and returns that selector's result. Every
 * selector except the one at index 0 reads from a Vehicle, so an instance built with any other
 * index maps each Vehicle it is given to one value.
 */
package com.seldetec.drtview.mavlink;

import com.seldetec.drtview.mavlink.link.core.LinkInterface;
import com.seldetec.drtview.mavlink.vehicle.Vehicle;

/**
 * 인자 하나를 인덱스로 고른 셀렉터에 넘기고 그 결과를 돌려주는 위임.
 */
public final class MavlinkStoreDispatcher implements app.coroutines.flow.UnaryFunction {
    /**
     * Selector number read on every invoke and never reassigned. Values 0 to 28 pick their own
     * case, and every other value, negative ones included, selects selectGpsFixType.
     */
    public final int pushCpStateIndex;

    public MavlinkStoreDispatcher(int pushCpStateIndex) {
        this.pushCpStateIndex = pushCpStateIndex;
    }

    @Override
    public Object invoke(Object it) {
        switch (pushCpStateIndex) {
            // Index 0 is the only case that expects a LinkInterface and calls
            // MavlinkManager.describeLink. Passing a Vehicle here, or a link to any other index,
            // throws ClassCastException.
            case 0: return MavlinkManager.describeLink((LinkInterface) it);
            case 1: return MavlinkStore.selectCpUpStatus((Vehicle) it);
            case 2: return MavlinkStore.selectHomeAltitudeAmsl((Vehicle) it);
            case 3: return MavlinkStore.selectRcRssi((Vehicle) it);
            case 4: return MavlinkStore.selectRcUpdatedAtMs((Vehicle) it);
            case 5: return MavlinkStore.selectBatteryDataFresh((Vehicle) it);
            case 6: return MavlinkStore.selectEscTelemetry((Vehicle) it);
            case 7: return MavlinkStore.selectRcLinkDataFresh((Vehicle) it);
            case 8: return MavlinkStore.selectPositionDataFresh((Vehicle) it);
            case 9: return MavlinkStore.selectGpsDataFresh((Vehicle) it);
            case 10: return MavlinkStore.selectVfrHudDataFresh((Vehicle) it);
            case 11: return MavlinkStore.selectAltitudeDataFresh((Vehicle) it);
            case 12: return MavlinkStore.selectRcChannels((Vehicle) it);
            case 13: return MavlinkStore.selectRcChannelCount((Vehicle) it);
            case 14: return MavlinkStore.selectThrottle((Vehicle) it);
            case 15: return MavlinkStore.selectAltitude((Vehicle) it);
            case 16: return MavlinkStore.selectAltitudeAmsl((Vehicle) it);
            case 17: return MavlinkStore.selectGpsSatellites((Vehicle) it);
            case 18: return MavlinkStore.selectHeading((Vehicle) it);
            case 19: return MavlinkStore.selectGroundSpeed((Vehicle) it);
            case 20: return MavlinkStore.selectVerticalSpeedUp((Vehicle) it);
            case 21: return MavlinkStore.selectRoll((Vehicle) it);
            case 22: return MavlinkStore.selectPitch((Vehicle) it);
            case 23: return MavlinkStore.selectHasGps((Vehicle) it);
            case 24: return MavlinkStore.selectGimbalManagerCompId((Vehicle) it);
            case 25: return MavlinkStore.selectGimbalDeviceId((Vehicle) it);
            case 26: return MavlinkStore.selectGimbalStatus((Vehicle) it);
            case 27: return MavlinkStore.selectObstacleMaxMeters((Vehicle) it);
            case 28: return MavlinkStore.selectIsMavlinkConnected((Vehicle) it);
            // For example, instances built with 29 or with 42 both end here. A new selector
            // therefore needs a number below 29, or this default has to move.
            default: return MavlinkStore.selectGpsFixType((Vehicle) it);
        }
    }
}
