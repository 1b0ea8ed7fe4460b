package app.telemetry2

import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.inspector.MavlinkInspector
import com.seldetec.drtview.mavlink.syncInspectorWithVehicles
import com.seldetec.drtview.service.MavlinkService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * Runs one of several background jobs, chosen by [kind]; built as R8 built it, (arity, kind,
 * completion), and launched as a coroutine block. The bug-report kinds 0, 1 and 3 stand in
 * [BugReportTask], the name StartupTask builds them under.
 */
class MavlinkPollingTask(val kind: Int) : suspend (CoroutineScope) -> Unit {

    constructor(arity: Int, kind: Int, completion: Continuation<*>?) : this(kind)

    override suspend fun invoke(scope: CoroutineScope) {
        run(scope)
    }

    suspend fun run(arg: Any?): Any? = when (kind) {
        // Returns a Boolean: true only for a positive number.
        2 -> (arg as Number).toInt() > 0
        // Suspends until the service flow emits true, then returns that value.
        4 -> MavlinkService.serviceRunningFlow.first(predicate = { it })
        // Every new vehicle list resyncs the inspector's registered vehicles.
        5 -> syncInspectorWithVehicles()
        6 -> {
            // The baseline is reset before the first tick. The loop never returns, so this job
            // ends only by cancellation.
            MavlinkInspector.resetRateBaseline()
            // Refresh the rates once per second
            while (true) {
                delay(1000L)
                MavlinkInspector.tickRates()
            }
        }
        else -> {
            // Any kind outside 0 to 6 ends up here.
            MavlinkStore.triggerTestTts()
            Unit
        }
    }
}
