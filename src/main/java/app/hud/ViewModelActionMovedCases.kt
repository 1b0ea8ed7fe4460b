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
// panel builds 14, the RC calibration step 4, the mission plan panel 0-3 as PlanAction and 27-29); their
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
