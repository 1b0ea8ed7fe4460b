/*
 * Sets the flag true, cancels any job held in jobRef, and only when offline launches a replacement
 * job running DelayedFalseSetter with the duration and flag.
 */
package app.ui.components

import connectivity.ConnectivityState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun restartJob(
    duration: Long,
    scope: kotlinx.coroutines.CoroutineScope,
    connectivity: ConnectivityState,
    extraFlag: w0.v0_2<Boolean>,
    jobRef: w0.v0_2<Job?>
) {
    extraFlag.value = true
    jobRef.value?.cancel()
    // When online, no new job starts: the flag stays true and jobRef keeps the cancelled job.
    if (!connectivity.status.isOnline()) {
        jobRef.value = scope.launch { DelayedFalseSetter(duration, extraFlag) }
    }
}
