package app.ui.components

// ActionWrapper's kinds 6 (closes the bug-report context first) and 12 (a SnapState over the action), moved aside from
// ActionWrapper.kt: nothing constructs them, and OsdProtocolParser.close and ui.scroll.SnapState are declared nowhere
// (left out).

import app.telemetry2.BugReportManager
import kotlinx.coroutines.launch
import ui.scroll.SnapState

class ActionWrapperMovedCases(val kind: Int, val action: () -> Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            12 -> return SnapState(0, 0f, action)
        }
        when (kind) {
            6 -> {
                val ctx = BugReportManager.currentContext
                if (ctx != null) {
                    // The close runs in its own coroutine, and action runs without waiting for it.
                    BugReportManager.scope.launch { ctx.close() }
                }
                action.invoke()
            }
        }
        return Unit
    }
}
