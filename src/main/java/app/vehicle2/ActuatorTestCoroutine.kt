/*
 * Groups five suspend actions behind one invokable type, where caseIndex picks the action and the
 * single argument is cast to that action's input. The actions send an actuator test, raise a
 * flight mode warning as a toast and as speech, set up RC channels, or collect the action and
 * vehicle flows into helper collectors bound to the given scope.
 */
package app.vehicle2

import app.compose2.actionFlow
import app.util.Lists
import app.ui.components.AlertLevel
import com.seldetec.drtview.R
import com.seldetec.drtview.data.actuator.ActuatorTestAck
import com.seldetec.drtview.data.actuator.ActuatorTestCommand
import com.seldetec.drtview.mavlink.ModeWarningEvent
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ActuatorTestCoroutine(
    private val viewModel: MainViewModel,
    private val caseIndex: Int
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> sendTest(arg as ActuatorTestCommand)
        1 -> showModeWarning(arg as ModeWarningEvent)
        2 -> checkRejection(arg as Triple<Boolean, String, Boolean>)
        3 -> collectActiveManager(arg as CoroutineScope)
        else -> collectVehicles(arg as CoroutineScope)
    }

    private suspend fun sendTest(cmd: ActuatorTestCommand): ActuatorTestAck {
        return viewModel.mavlinkManager.sendActuatorTestChecked(cmd.function, cmd.value, cmd.timeoutSeconds)
    }

    private suspend fun showModeWarning(event: ModeWarningEvent) {
        val args = Lists.listOf(event.modeName)
        // The same string resource and mode name are emitted twice, first as a warning toast and
        // then as a TTS alert.
        viewModel.alertFlow.emit(ShowToastRes(R.string.alert_flight_mode_warning, AlertLevel.WARNING, args))
        val ttsArgs = Lists.listOf(event.modeName)
        viewModel.alertFlow.emit(TtsResource(R.string.alert_flight_mode_warning, ttsArgs))
    }

    private suspend fun checkRejection(v: Triple<Boolean, String, Boolean>) {
        val (isActive, modeName, hasGps) = v
        // RC channel setup needs all three: active true, a mode name other than "UNKNOWN", and
        // hasGps true.
        if (isActive && modeName != "UNKNOWN" && hasGps) {
            MainViewModel.setupRcChannels(viewModel)
        }
    }

    private suspend fun collectActiveManager(cs: CoroutineScope) {
        actionFlow(ActionDispatcher(0)).collect(
            ThrottleCollector(
                viewModel = viewModel,
                scope = cs
            )
        )
    }

    private suspend fun collectVehicles(cs: CoroutineScope) {
        // A fresh insertion-ordered map for each collection, shared with the collector so it can
        // track one Job per integer key.
        val jobs = LinkedHashMap<Int, Job>()
        VehicleManager.vehiclesFlow.collect(
            VehicleJobCollector(
                jobs = jobs,
                scope = cs,
                viewModel = viewModel
            )
        )
    }
}
