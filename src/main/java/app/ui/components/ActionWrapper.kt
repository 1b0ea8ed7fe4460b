package app.ui.components

import app.telemetry2.BugReportManager
import com.seldetec.drtview.data.ApkInstaller
import com.seldetec.drtview.data.SettingsStore
import kotlinx.coroutines.launch

/**
 * kind picks a side effect to run before action. Kind 7 returns a value, and every other kind returns
 * Unit. Kinds 6 and 12, which nothing constructs, wait in ActionWrapperMovedCases.
 */
class ActionWrapper(
    val kind: Int,
    val action: () -> Any?
) : app.coroutines.flow.NullaryFunction {
    override fun `invoke`(): Any? {
        when (kind) {
            7 -> {
                val v = (action.invoke() as Number).toFloat()
                // Clamps to 0..1, so 1.4 gives 1f and -0.2 gives 0f. NaN fails both tests and is
                // returned unchanged.
                return if (v < 0f) 0f else if (v > 1f) 1f else v
            }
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
            else -> {
                action.invoke()
            }
        }
        return Unit
    }
}
