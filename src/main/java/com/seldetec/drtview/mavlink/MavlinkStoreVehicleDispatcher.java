/*
 * Projects a Vehicle to one value. The constructor fixes an index, and each invoke casts its
 * argument to Vehicle and returns what the MavlinkStore selector at that index reports. Every
 * branch casts the same way, so passing anything but a Vehicle throws ClassCastException whatever
 * index is set.
 */
package com.seldetec.drtview.mavlink;

import com.seldetec.drtview.mavlink.vehicle.Vehicle;

/**
 * [Vehicle]을 인덱스로 고른 [MavlinkStore] 셀렉터에 넘기고 그 결과를 돌려주는 위임.
 */
public final class MavlinkStoreVehicleDispatcher implements app.coroutines.flow.UnaryFunction {
    /**
     * Selector number, never changed after construction. Values 0 to 28 map to their own case, and
     * 29 or any out-of-range value maps to selectMclAltMin.
     */
    public final int index;

    public MavlinkStoreVehicleDispatcher(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object vv) {
        // The numbers are only positions in this switch, with no grouping by meaning, so a caller
        // must use the exact number for the field it wants. For example, index 11 gives
        // selectLatitude and 23 gives selectLongitude.
        switch (index) {
            case 0: return MavlinkStore.selectDroneUid((Vehicle) vv);
            case 1: return MavlinkStore.selectBaseFirmwareVersion((Vehicle) vv);
            case 2: return MavlinkStore.selectCustomFirmwareVersion((Vehicle) vv);
            case 3: return MavlinkStore.selectFirmwareDisplayVersion((Vehicle) vv);
            case 4: return MavlinkStore.selectFlightMode((Vehicle) vv);
            case 5: return MavlinkStore.selectGitSha7((Vehicle) vv);
            case 6: return MavlinkStore.selectFirmwareModelCode((Vehicle) vv);
            case 7: return MavlinkStore.selectCpDist((Vehicle) vv);
            case 8: return MavlinkStore.selectCpEdge((Vehicle) vv);
            case 9: return MavlinkStore.selectCpState((Vehicle) vv);
            case 10: return MavlinkStore.selectCpMode((Vehicle) vv);
            case 11: return MavlinkStore.selectLatitude((Vehicle) vv);
            case 12: return MavlinkStore.selectObstacleDataSeen((Vehicle) vv);
            case 13: return MavlinkStore.selectGfMaxVerDist((Vehicle) vv);
            case 14: return MavlinkStore.selectMclSupported((Vehicle) vv);
            case 15: return MavlinkStore.selectNavState((Vehicle) vv);
            case 16: return MavlinkStore.selectMclState((Vehicle) vv);
            case 17: return MavlinkStore.selectMclOverlayVisible((Vehicle) vv);
            case 18: return MavlinkStore.selectMclWallYawDeg((Vehicle) vv);
            case 19: return MavlinkStore.selectMclWallDist((Vehicle) vv);
            case 20: return MavlinkStore.selectMclPointA((Vehicle) vv);
            case 21: return MavlinkStore.selectMclPointB((Vehicle) vv);
            case 22: return MavlinkStore.selectMclStatusMessage((Vehicle) vv);
            case 23: return MavlinkStore.selectLongitude((Vehicle) vv);
            case 24: return MavlinkStore.selectMclAssistsOn((Vehicle) vv);
            case 25: return MavlinkStore.selectMclWallDistParam((Vehicle) vv);
            case 26: return MavlinkStore.selectLandedState((Vehicle) vv);
            case 27: return MavlinkStore.selectMclXyVel((Vehicle) vv);
            case 28: return MavlinkStore.selectMclStepH((Vehicle) vv);
            default: return MavlinkStore.selectMclAltMin((Vehicle) vv);
        }
    }
}
