/*
 * Queries BugReportLoader.isAvailable on the IO dispatcher and stores the answer in a Compose
 * state, which observers see once the suspending check returns.
 */
package app.feedback2

import androidx.compose.runtime.MutableState
import app.telemetry2.BugReportLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class ReachabilityCheck(private val resultState: MutableState<Boolean>) {
    suspend fun check() {
        val isOpen =
            withContext(Dispatchers.IO) {
                BugReportLoader.isAvailable()
            }
        resultState.value = isOpen
    }
}
