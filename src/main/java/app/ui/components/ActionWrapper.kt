package app.ui.components

import app.telemetry2.BugReportManager
import com.seldetec.drtview.data.ApkInstaller
import com.seldetec.drtview.data.SettingsStore
import kotlinx.coroutines.launch
import ui.scroll.SnapState

/**
 * kind picks a side effect to run before action. Kinds 7 and 12 return a value, and every other
 * kind returns Unit.
 */
class ActionWrapper(
    val kind: Int,
    val action: () -> Any?
) : () -> Any? {
    override fun `invoke`(): Any? {
        when (kind) {
            7 -> {
                val v = (action.invoke() as Number).toFloat()
                // Clamps to 0..1, so 1.4 gives 1f and -0.2 gives 0f. NaN fails both tests and is
                // returned unchanged.
                return if (v < 0f) 0f else if (v > 1f) 1f else v
            }
            12 -> return SnapState(0, 0f, action)
        }
        when (kind) {
            3 -> {
                ApkInstaller.clearFailed()
                action.invoke()
            }
            4 -> {
                SettingsStore.markRecordingFolderPromptDone()
                action.invoke()
            }
            6 -> {
                val ctx = BugReportManager.currentContext
                if (ctx != null) {
                    // The close runs in its own coroutine, and action runs without waiting for it.
                    BugReportManager.scope.launch { ctx.close() }
                }
                action.invoke()
            }
            else -> {
                action.invoke()
            }
        }
        return Unit
    }
}
