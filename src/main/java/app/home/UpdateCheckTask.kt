/*
 * Runs one update check and turns its result into a callback message. A found update reports ret
 * at NORMAL, and a failed check reports doing at WARNING.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.components.AlertLevel
import com.seldetec.drtview.data.AppUpdateChecker

class UpdateCheckTask(
    private val context: Context,
    private val callback: (String, AlertLevel) -> Unit,
    val ret: String,
    val doing: String,
    private val loading: MutableState<Boolean>
) {
    suspend fun run() {
        try {
            // UP_TO_DATE reports nothing, so the callback only fires for an available update or an
            // error.
            val result = AppUpdateChecker.checkForUpdates(context, true, true)
            when (result) {
                AppUpdateChecker.CheckResult.UP_TO_DATE -> Unit
                AppUpdateChecker.CheckResult.UPDATE_FOUND ->
                    callback(ret, AlertLevel.NORMAL)

                AppUpdateChecker.CheckResult.CHECK_FAILED ->
                    callback(doing, AlertLevel.WARNING)
            }
        } finally {
            // The finally block clears loading even when the check throws or is cancelled. The
            // exception still propagates, because there is no catch.
            loading.value = false
        }
    }
}
