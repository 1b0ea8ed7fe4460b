/*
 * Runs one actuator test step, but only while the parameter refresh count and the interactive
 * session still match what the caller captured.
 */
package app.vehicle2

import com.seldetec.drtview.data.actuator.ActuatorSessionState

internal class ActuatorRetryCoroutine(
    private val viewModel: MainViewModel,
    private val expectedId: Int,
    private val function: Int,
    private val expectedSwitch: Int,
    private val onDone: () -> Any?,
) {
    suspend operator fun invoke() {
        // Returns without sending if the refresh count has moved on or the session is no longer
        // interactive.
        if ((viewModel.paramsRefreshCountFlow.value as Number).toInt() != expectedId ||
            !(viewModel.actuatorState.value as ActuatorSessionState).interactive) {
            return
        }
        val ack = viewModel.mavlinkManager.sendActuatorTestChecked(function, 0.15f, 0.5f)
        // The state is checked again after the suspending send, because the session or the
        // actuator switch may have changed while waiting.
        if ((viewModel.paramsRefreshCountFlow.value as Number).toInt() != expectedId ||
            !(viewModel.actuatorState.value as ActuatorSessionState).interactive ||
            viewModel.actuatorSwitch != expectedSwitch) {
            return
        }
        // Only a rejection is reported and ends the sequence through onDone. Other acks return
        // silently.
        if (ack.isRejection) {
            viewModel.handleActuatorTestAck(ack, skipToast = false)
            onDone()
        }
    }
}
