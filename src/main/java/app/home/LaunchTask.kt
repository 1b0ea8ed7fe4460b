/*
 * Starts an update check. It sets loading, reports ret at NORMAL right away, and then launches an
 * UpdateCheckTask that clears loading when it finishes.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.components.AlertLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchTask(
    private val callback: (String, AlertLevel) -> Unit,
    private val ret: String,
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val context: Context,
    private val doing: String,
    private val done: String,
) {
    operator fun invoke() {
        loading.value = true
        callback(ret, AlertLevel.NORMAL)
        scope.launch {
            // Arguments are matched by position, so doing becomes the task's ret and done becomes
            // its doing, the text reported on failure.
            UpdateCheckTask(
                context, callback,
                doing, done, loading
            ).run()
        }
    }
}
