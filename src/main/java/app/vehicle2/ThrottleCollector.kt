package app.vehicle2

import app.home.ControllerTask
import com.seldetec.drtview.mavlink.MavlinkStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ThrottleCollector(
    private val state: MainViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<Any?> {
    /**
     * The value must be a Boolean; anything else, including null, throws.
     */
    override suspend fun emit(value: Any?) {
        if (value as Boolean) {
            // A job is launched only when none is active, so repeated true values do not stack
            // jobs.
            if (state.throttleJob?.isActive != true) {
                state.throttleJob = scope.launch(block = ControllerTask(state, null, 21))
            }
        } else {
            // Throttle back at zero: stop the throttle job and reset the stored value.
            if ((MavlinkStore.throttle.value) == 0) {
                state.throttleJob?.cancel()
                // Clearing the job lets the next true value launch a new one.
                state.throttleJob = null
                state.throttleState.value = 0L
            }
            // Restart the actuator session only if one isn't already running.
            if (state.paramsJob?.isActive != true) {
                state.ensureActuatorSession(allowAutoPromote = false)
            }
        }
    }
}
