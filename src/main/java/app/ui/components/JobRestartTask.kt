/*
 * Restarts a delayed reset of busyFlag: restart sets the flag, cancels any job held in jobRef, and
 * stores a new job that calls clearBusyAfterDelay with service.
 */
package app.ui.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.feed.nav.u1_2
import app.compose2.v0_2

class JobRestartTask(private val jobRef: v0_2<Job?>, private val scope: CoroutineScope, private val service: u1_2, private val delayMs: Long, private val busyFlag: v0_2<Boolean>) {

	fun restart() {
		busyFlag.value = true
		val running = jobRef.value
		if (running != null) {
			running.cancel()
		}
		jobRef.value = scope.launch {
			clearBusyAfterDelay(delayMs, service, busyFlag)
		}
	}
}
