package app.hud

import androidx.lifecycle.viewModelScope
import app.callbacks.ViewModelCallback
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.CalibrationType
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.mission.MissionItem
import com.seldetec.drtview.mavlink.mission.MissionStore
import com.seldetec.drtview.mavlink.mission.MissionUploadBlock
import com.seldetec.drtview.mavlink.mission.missionUploadBlock
import kotlinx.coroutines.launch

// Moved aside from ViewModelAction.kt: the kinds of that group no file of the program constructs (the settings
// panel builds 14, the RC calibration step 4, the mission plan panel 27-29, which reach its else branch); their
// names (startCalibration, refreshLogEntries, missionUploadBlock, dialogTarget, ensureActuatorSession ...) are
// declared nowhere yet, so this file stays out of the build (README).
// Actions on the main view model, selected by index.
class ViewModelActionMovedCases(
    val caseIndex: Int,
    val viewModel: MainViewModel,
) : () -> Any {

    /**
     * Runs the action picked by caseIndex for its side effects only; the result is always Unit.
     */
    private fun _invoke(): Any {
        when (caseIndex) {
            0 -> run {
                val state = MissionStore.missionItems.value
                // Uses the highest seq plus one rather than the list size, so gaps never cause a
                // reused seq. For example, seqs 0, 1 and 4 give 5, and an empty plan gives 0.
                val nextSeq = if (state.isEmpty()) 0 else state.maxOf { element -> element.seq } + 1
                val item = MissionItem.createRTL(
                    nextSeq,
                    MavlinkStore.homeLatitude.value.toDouble(),
                    MavlinkStore.homeLongitude.value.toDouble(),
                )
                MissionStore.addMissionItem(item)
                MissionStore.setSelectedItemIndex(nextSeq)
            }
            1 -> run {
                val hVMParams = viewModel
                val vm = hVMParams
                val mgr = vm.mavlinkManager
                // Without a MAVLink manager this action does nothing and shows no message.
                if (mgr != null) {
                    val items = MissionStore.missionItems.value
                    val block = missionUploadBlock(
                        items.size,
                        MavlinkStore.isArmed.value,
                        MavlinkStore.flightMode.value,
                    )
                    // A blocked upload sends nothing and shows its reason as a non-error message.
                    if (block != null) {
                        val messageRes = when (block) {
                            MissionUploadBlock.EMPTY_PLAN -> R.string.plan_validate_empty
                            MissionUploadBlock.ARMED_BLOCKING_MODE -> R.string.plan_upload_pause_first
                        }
                        vm.setSafetyOutput(messageRes, isError = false)
                    } else {
                        // If missionManager is null, the upload is skipped without any message.
                        mgr.missionManager?.uploadMission(items, ViewModelCallback(7, vm))
                    }
                }
            }
            2 -> run {
                val hVMParams = viewModel
                val vm = hVMParams
                val mgr = vm.mavlinkManager
                if (mgr != null) {
                    // The local plan is cleared before the vehicle request is made, whatever that
                    // request later reports. This still happens when missionManager is null.
                    MissionStore.clearMission()
                    mgr.missionManager?.clearVehicleMission(ViewModelCallback(6, vm))
                }
            }
            3 -> run {
                val hVMParams = viewModel
                val value = hVMParams.defaultSpeed.value
                MissionStore.applyDefaultSpeed(value)
            }
            5 -> run {
                val hVMParams = viewModel
                val vm = hVMParams
                vm.startCalibration(CalibrationType.LEVEL, "Level")
            }
            6 -> run {
                val hVMParams = viewModel
                val vm = hVMParams
                vm.startCalibration(CalibrationType.COMPASS, "Compass")
            }
            7 -> run {
                val hVMParams = viewModel
                val vm = hVMParams
                val mgr = vm.mavlinkManager
                if (mgr != null) {
                    // The local calibration state is reset only when a manager exists to stop the
                    // calibration first.
                    mgr.stopCalibration()
                    MavlinkStore.resetCalibrationState()
                }
            }
            8 -> run {
                val hVMParams = viewModel
                val vm = hVMParams
                vm.startCalibration(CalibrationType.GYRO, "Gyro")
            }
            9 -> run {
                val hVMParams = viewModel
                val vm = hVMParams
                vm.startCalibration(CalibrationType.ACCEL, "Accelerometer")
            }
            10 -> run {
                val hVMParams = viewModel
                val vm = hVMParams
                if (vm.logDownloadManager != null) {
                    // Launched in viewModelScope, so the refresh is cancelled along with the view
                    // model.
                    vm.viewModelScope.launch {
                        vm.refreshLogEntries(presentUnavailableMessage = true)
                    }
                }
            }
            11 -> run {
                val hVMParams = viewModel
                val vm = hVMParams
                if (vm.logDownloadManager != null) {
                    vm.requireLogDownloadManager().cancelCurrentOperation()
                }
            }
            12 -> run {
                val hVMParams = viewModel
                val it = hVMParams
                it.dialogTarget.value = null
            }
            13 -> run {
                val hVMParams = viewModel
                val vm = hVMParams
                vm.dialogVisible.value = false
                vm.dialogTarget.value = null
            }
            15 -> run {
                val hVMParams = viewModel
                val vm = hVMParams
                vm.loadParameters(forceFullReload = true)
            }
            16 -> run {
                val hVMParams = viewModel
                val activeJob = hVMParams.paramsJob
                // Start a new session only when no job is running.
                if (activeJob == null || !activeJob.isActive) {
                    // Prevents a second actuator session from starting while paramsJob is still
                    // active.
                    hVMParams.ensureActuatorSession(attemptImmediateRecovery = true)
                }
            }
            else -> throw IllegalArgumentException("ViewModelAction kind $caseIndex")
        }
        return Unit
    }

    override fun invoke(): Any {
        return _invoke()
    }
}
