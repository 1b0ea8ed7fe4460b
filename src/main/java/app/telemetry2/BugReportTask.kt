package app.telemetry2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The bug-report kinds of the R8 group MavlinkPollingTask, under the name StartupTask launches them
 * by (BugReportTask(2, 0|1, null) on BugReportManager's scope): 0 uploads the saved reports,
 * 1 and 3 refresh the report list on IO.
 */
class BugReportTask(val kind: Int) : suspend (CoroutineScope) -> Unit {

    constructor(arity: Int, kind: Int, completion: Continuation<*>?) : this(kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> BugReportManager.flushPending()
            1 -> BugReportManager.runOnIo()
            3 -> BugReportManager.runOnIo()
        }
    }
}
