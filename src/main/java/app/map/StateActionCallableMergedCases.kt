package app.map

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.callbacks.IndexedCallback
import app.feedback2.Form
import app.tasks.ViewModelTask
import app.telemetry2.BannerText
import app.telemetry2.FeedbackType
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import app.vehicle2.ActuatorTestDefaults
import app.vehicle2.ActuatorTestHandler
import app.vehicle2.ActuatorTestStepTask
import app.vehicle2.MainViewModel
import app.vehicle2.VehicleSessionTask
import com.seldetec.drtview.R
import com.seldetec.drtview.data.actuator.ActuatorTestSession
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.mission.MissionItem
import com.seldetec.drtview.mavlink.mission.MissionStore
import kotlinx.coroutines.launch

/**
 * Moved aside from StateActionCallable.kt: the kinds of that group no file of the program constructs (the flight
 * screen builds 0-6, the map's context menu 7, the metadata cache loader 25); several of their names are declared
 * nowhere yet, so this file stays out of the build (README).
 *
 * Zero-argument callback whose behaviour for [viewModel] is selected by [kind].
 */
class StateActionCallableMergedCases(
    val kind: Int,
    val viewModel: MainViewModel,
) : () -> Any? {

    /**
     * Action kinds return Unit and query kinds return a value or null, so callers must know which
     * kind they built and cast the result.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Refresh mission items
            26 -> {
                viewModel.refreshMissionItems()
                return Unit
            }
            // Reset joystick button mask
            24 -> {
                viewModel.joystickButtons = 0
                return Unit
            }
            // Stop the actuator test and launch the follow-up task
            23 -> {
                viewModel.stopActuatorTest()
                viewModel.setTestModeEnabled(true)
                // Stopping the test and enabling test mode happen synchronously. The follow-up
                // task starts only after invoke returns.
                viewModel.viewModelScope.launch(block = ViewModelLaunchTask(viewModel, null, 3))
                return Unit
            }
            // Current vehicle session epoch, 0 without a manager
            22 -> { return viewModel.mavlinkManager?.currentVehicleSessionEpoch ?: 0 }
            // Current params refresh count
            21 -> { return viewModel.paramsRefreshCountFlow.value }
            // MAVLink connection-session token
            20 -> { return viewModel.mavlinkManager?.vehicleSessionToken }
            // Current params refresh count
            19 -> { return viewModel.paramsRefreshCountFlow.value }
            // Show the gimbal-unavailable banner
            18 -> {
                MessageLog.show(
                    BannerText.fromResource(viewModel.getApplication<Application>(), R.string.banner_gimbal_unavailable),
                    Severity.WARNING,
                )
                return Unit
            }
            // MAVLink manager, if any
            17 -> { return viewModel.mavlinkManager }
            // Create an actuator test session
            16 -> {
                // StateActionCallable(19) is passed as a callable, so the session reads the
                // current params refresh count on each call, not a snapshot.
                return ActuatorTestSession(
                    viewModel.viewModelScope,
                    ActuatorTestDefaults.CONFIG,
                    StateActionCallable(19, viewModel),
                    ActuatorTestStepTask(viewModel, null, 0),
                    viewModel::reportActuatorTestRejection,
                    IndexedCallback(13),
                    null,
                    ViewModelCallback(4, viewModel),
                    ActuatorTestHandler(0),
                )
            }
            // Force a params reload
            15 -> {
                viewModel.reloadParams(true)
                return Unit
            }
            // Clear feedback prompt and open a bug feedback form
            14 -> {
                val form = Form(FeedbackType.BUG)
                viewModel.feedbackPrompt.value = null
                viewModel.activeFeedbackForm.value = form
                return Unit
            }
            // Clear update prompt, recording newVersionCode to suppress re-prompt
            13 -> {
                val info = viewModel.appUpdateInfo.value
                // dismissedVersionCode changes only when an update is present. The prompt is
                // cleared either way.
                if (info != null) {
                    viewModel.dismissedVersionCode = info.newVersionCode
                }
                viewModel.appUpdateInfo.value = null
                return Unit
            }
            // Clear firmware-update prompt
            12 -> {
                viewModel.firmwareUpdatePrompt.value = null
                return Unit
            }
            // Hide the reload prompt, then refresh mission items
            11 -> {
                viewModel.reloadPromptVisible.value = false
                viewModel.refreshMissionItems()
                return Unit
            }
            // Hide the reload prompt
            10 -> {
                viewModel.reloadPromptVisible.value = false
                return Unit
            }
            // Clear pending reboot, then refresh mission items
            9 -> {
                viewModel.rebootPending.value = false
                viewModel.refreshMissionItems()
                return Unit
            }
            // Stop params loading
            8 -> {
                viewModel.paramsLoading.value = false
                return Unit
            }
            else -> throw IllegalArgumentException("StateActionCallable kind $kind")
        }
    }
}
