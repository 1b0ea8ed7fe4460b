/*
 * Starts collection of the active vehicle and starts missions, reporting each mission start
 * outcome as a toast.
 */
package app.vehicle2

import app.ui.components.AlertLevel
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.MissionStartResult
import com.seldetec.drtview.mavlink.vehicle.VehicleManager

suspend fun collectActiveVehicle(vm: MainViewModel) {
    // Suspends while the active vehicle flow is collected, using collector kind 1.
    VehicleManager.activeVehicleFlow.collect(VehicleFlowCollector(1, vm))
}

suspend fun MainViewModel.startMissionAndNotify() {
    val result = mavlinkManager.startMission()
    when (result) {
        MissionStartResult.STARTED -> uiEvents.emit(ShowToastRes(R.string.alert_mission_started, AlertLevel.NORMAL, emptyList()))
        // A cancelled start shows no toast; the two failures show warnings.
        MissionStartResult.CANCELLED -> Unit
        MissionStartResult.MODE_NOT_CHANGED -> uiEvents.emit(ShowToastRes(R.string.alert_mission_start_mode_failed, AlertLevel.WARNING, emptyList()))
        MissionStartResult.ARM_REJECTED -> uiEvents.emit(ShowToastRes(R.string.alert_mission_start_arm_failed, AlertLevel.WARNING, emptyList()))
    }
}
