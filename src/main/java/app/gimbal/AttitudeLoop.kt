/*
 * Drains GimbalController's command channel on the scope that launches it, running each command
 * against the current MAVLink core one at a time and publishing the running job as attitudeJob so
 * that stopControl can cancel it.
 */
package app.gimbal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

// Runs queued gimbal commands one after another; commands queued before the last stop are dropped.
suspend fun CoroutineScope.attitudeLoop() {
    for (command in GimbalController.commandChannel) {
        // With no core available, the command is discarded, not retried.
        val core = GimbalController.coreProvider.invoke() ?: continue
        // Lazy so the job can be registered under the lock before it runs; a stale command is
        // cancelled without ever starting.
        val job = launch(start = CoroutineStart.LAZY) { command.block(core) }
        val started = synchronized(GimbalController.lock) {
            if (command.timeoutMillis != GimbalController.sequence) {
                false
            } else {
                GimbalController.attitudeJob = job
                true
            }
        }
        if (!started) {
            job.cancel()
            continue
        }
        job.start()
        job.join()
        synchronized(GimbalController.lock) {
            // Cleared only if a stop has not already replaced or nulled it.
            if (GimbalController.attitudeJob === job) {
                GimbalController.attitudeJob = null
            }
        }
    }
}
