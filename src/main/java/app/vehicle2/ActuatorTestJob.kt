/*
 * Sends one actuator configure command through the view model's MAVLink manager and reports the
 * ack: an accepted ack emits an applied toast, and any other ack goes to handleActuatorTestAck.
 */
package app.vehicle2

import com.seldetec.drtview.R
import com.seldetec.drtview.data.actuator.ActuatorTestAck
import app.ui.components.AlertLevel

class ActuatorTestJob(
    private val viewModel: MainViewModel,
    private val actuatorIndex: Int,
    private val actuatorId: Int,
    private val actuatorValue: Int,
) {
    suspend fun run() {
        // Returns without sending when the refresh counter, converted to Int, differs from
        // actuatorIndex.
        if (viewModel.paramsRefreshCountFlow.value.toInt() != actuatorIndex) return

        val ack = viewModel.mavlinkManager.sendActuatorConfigure(actuatorId, actuatorValue)
        if (ack == ActuatorTestAck.ACCEPTED) {
            viewModel.events.emit(
                UiEvent.ShowToastRes(
                    messageRes = R.string.actuator_config_applied,
                    level = AlertLevel.NORMAL,
                    args = emptyList()
                )
            )
        } else {
            viewModel.handleActuatorTestAck(ack, skipToast = false)
        }
    }

}
