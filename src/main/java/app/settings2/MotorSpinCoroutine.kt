/*
 * Runs the delayed spin step of a motor assignment. It first needs spinning to be enabled and
 * requested, and a running session with a nonzero ticket. It captures the ticket and the parameter
 * refresh count, waits the session's spin delay, then rechecks the burst gate, the connection,
 * whether the actuator is interactive and the refresh count. Only then does it launch a retry
 * coroutine in the view model's scope. Any failed check returns without side effects.
 */
package app.settings2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.vehicle2.ActuatorRetryCoroutine
import app.vehicle2.MainViewModel
import com.seldetec.drtview.data.AirframeConfig
import com.seldetec.drtview.data.actuator.MotorAssignmentSession
import com.seldetec.drtview.data.actuator.MotorAssignmentGateKt.motorAssignmentBurstAllowed
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Spins the session's current motor after the spin delay, provided the burst gate
 * still allows it and the parameters were not refreshed in the meantime.
 */
internal suspend fun motorSpinCoroutine(
    spinEnabled: Boolean,
    airframeConfig: AirframeConfig,
    viewModel: MainViewModel,
    spinRequested: MutableState<Boolean>,
    session: MutableState<MotorAssignmentSession>,
    gateSession: MutableState<MotorAssignmentSession>,
    burstFlag: MutableState<Boolean>,
) {
    if (!spinEnabled) return
    if (!spinRequested.value || !session.value.let {
            it.spinTicket != 0 && it.isRunning
        }) return
    // An index outside the airframe's motor list ends the step silently.
    val motor = airframeConfig.motors.getOrNull(session.value.currentMotorIndex) ?: return
    val function = motor.function
    val ticket = session.value.spinTicket
    // This snapshot is compared after the delay, so a parameter refresh during the wait makes both
    // comparisons below fail.
    val paramsRefresh = viewModel.paramsRefreshCountFlow.value.toInt()
    if (session.value.spinDelayMs > 0) {
        delay(session.value.spinDelayMs)
    }
    val allowed = motorAssignmentBurstAllowed(
        gateSession.value,
        ticket,
        viewModel.paramsRefreshCountFlow.value.toInt() == paramsRefresh,
        burstFlag.value,
        spinRequested.value,
    )
    if (!allowed) {
        return
    }
    // Tells the spin whether this ticket is still the session's current one.
    val motorIndex = { session.value.spinTicket == ticket }
    if (viewModel.connection == null || !viewModel.getActuatorState().value.interactive) {
        return
    }
    if (paramsRefresh != viewModel.paramsRefreshCountFlow.value.toInt()) {
        return
    }
    // Any running actuator test is cancelled and the ticket recorded before the new job is stored
    // in spinJob.
    viewModel.cancelActuatorTest()
    viewModel.activeSpinTicket = ticket
    viewModel.spinJob = viewModel.viewModelScope.launch {
        ActuatorRetryCoroutine(viewModel, paramsRefresh, function, ticket, motorIndex)()
    }
}
