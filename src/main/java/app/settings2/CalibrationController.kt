/*
 * Holds the shared state of one RC calibration session. This includes the jobs it runs, a lock of
 * flags, an event channel that is also exposed as a flow, the calibrator, and the Compose state
 * read by the UI.
 */
package app.settings2

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import sync.CalibrationFlags
import scope.CloseableScope

class CalibrationController(
    val session: ParameterListState,
    private val scope: CloseableScope,
) {
    val lock = CalibrationFlags()
    var loadJob: Job? = null
    var watchJob: Job? = null
    var saveJob: Job? = null
    var active = false
    private var stopRequested = false

    val frameChannel = Channel<CalibrationEvent>(Channel.BUFFERED)
    val frames = frameChannel.receiveAsFlow()
    val state = RcCalibrator()
    val running = mutableStateOf(false)
    val channelState = mutableStateOf(session.state.needsRcChannelsSetup())
    val frameState = mutableStateOf(RcCalibrationFrame(IntArray(0), 0, false))

    fun stop(clearFrame: Boolean) {
        // stopRequested is never cleared here. Only the first stop call cancels the jobs and
        // launches the follow-up task.
        if (stopRequested) return
        stopRequested = true
        loadJob?.cancel()
        saveJob?.cancel()
        watchJob?.cancel()
        scope.launch { TelemetryPollTask(this@CalibrationController, clearFrame) }
    }

    fun setRunning(value: Boolean) {
        running.value = value
    }
}
