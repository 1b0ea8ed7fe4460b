package app.ui.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.layout2.q_2
import app.compose2.v0_2

class ConditionalRestartTask(private val jobRef: v0_2<Job?>, private val listState: q_2, private val scope: CoroutineScope, private val busyFlag: v0_2<Boolean>, private val delayMs: Long) {

	fun restart() {
		// The busy flag is set even when no new job starts. It stays true until a later restart
		// launches one.
		busyFlag.value = true
		val running = jobRef.value
		if (running != null) {
			running.cancel()
		}
		// A new job is only started while the list is not being scrolled.
		if (!listState.catch_.for_()) {
			jobRef.value = scope.launch {
				clearBusyAfterDelay(delayMs, busyFlag)
			}
		}
	}
}
