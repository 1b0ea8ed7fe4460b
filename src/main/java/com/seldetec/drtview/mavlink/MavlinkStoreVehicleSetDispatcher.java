/*
 * Selects one of thirty further MavlinkStore values for a Vehicle. The index fixed by the
 * constructor picks the selector, and invoke casts its argument to Vehicle and returns that
 * selector's result. Both dispatchers number their selectors from 0, so the same index means a
 * different field depending on which class is built. For example, 3 here is selectPointA, while in
 * the other dispatcher it is selectFirmwareDisplayVersion.
 */
package com.seldetec.drtview.mavlink;

import com.seldetec.drtview.mavlink.vehicle.Vehicle;

/**
 * [Vehicle]을 인덱스로 고른 [MavlinkStore] 셀렉터에 넘기고 그 결과를 돌려주는 위임
 * ([MavlinkStoreVehicleDispatcher]와 같은 방식).
 */
public final class MavlinkStoreVehicleSetDispatcher implements app.coroutines.flow.UnaryFunction {
    /**
     * Chosen at construction and read on every invoke; values 0 to 28 select their own case.
     */
    public final int index;

    public MavlinkStoreVehicleSetDispatcher(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object vv) {
        // An argument that is not a Vehicle fails the cast with ClassCastException, whatever the
        // index.
        switch (index) {
            case 0: return MavlinkStore.selectMclVisited((Vehicle) vv);
            case 1: return MavlinkStore.selectMclVisitedAltMin((Vehicle) vv);
            case 2: return MavlinkStore.selectMclVisitedAltMax((Vehicle) vv);
            case 3: return MavlinkStore.selectPointA((Vehicle) vv);
            case 4: return MavlinkStore.selectPointB((Vehicle) vv);
            case 5: return MavlinkStore.selectFlightPath((Vehicle) vv);
            case 6: return MavlinkStore.selectSnTk1((Vehicle) vv);
            case 7: return MavlinkStore.selectIsArmed((Vehicle) vv);
            case 8: return MavlinkStore.selectSnTk2((Vehicle) vv);
            case 9: return MavlinkStore.selectModelMarkers((Vehicle) vv);
            case 10: return MavlinkStore.selectMag1((Vehicle) vv);
            case 11: return MavlinkStore.selectMag2((Vehicle) vv);
            case 12: return MavlinkStore.selectMag3((Vehicle) vv);
            case 13: return MavlinkStore.selectMagTestRatio((Vehicle) vv);
            case 14: return MavlinkStore.selectEstimatorFlags((Vehicle) vv);
            case 15: return MavlinkStore.selectSensorHealth((Vehicle) vv);
            case 16: return MavlinkStore.selectFcTemperatureC((Vehicle) vv);
            case 17: return MavlinkStore.selectHomeLatitude((Vehicle) vv);
            case 18: return MavlinkStore.selectSystemStatus((Vehicle) vv);
            case 19: return MavlinkStore.selectFcTemperatureMaxC((Vehicle) vv);
            case 20: return MavlinkStore.selectFcTemperatureTs((Vehicle) vv);
            case 21: return MavlinkStore.selectMavType((Vehicle) vv);
            case 22: return MavlinkStore.selectAirframeConfig((Vehicle) vv);
            case 23: return MavlinkStore.selectActiveActuatorTest((Vehicle) vv);
            case 24: return MavlinkStore.selectSysAutostart((Vehicle) vv);
            case 25: return MavlinkStore.selectMainOutputConfigs((Vehicle) vv);
            case 26: return MavlinkStore.selectOutputProtocol((Vehicle) vv);
            case 27: return MavlinkStore.selectIsDShotEnabled((Vehicle) vv);
            case 28: return MavlinkStore.selectRotorGeometry((Vehicle) vv);
            // Index 29 and every unlisted value, negatives included, read selectBatteryVoltage.
            default: return MavlinkStore.selectBatteryVoltage((Vehicle) vv);
        }
    }
}
