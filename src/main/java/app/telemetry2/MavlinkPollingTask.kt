package app.telemetry2

import app.polling.OtaPollingTask
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.inspector.MavlinkInspector
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import com.seldetec.drtview.service.MavlinkService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/** Runs one of several background jobs, chosen by [kind]. */
class MavlinkPollingTask(val kind: Int) {

    suspend fun run(arg: Any?): Any? = when (kind) {
        0 -> {
            BackgroundSync.flushPending()
            Unit
        }
        1 -> {
            BackgroundSync.runOnIo()
            Unit
        }
        // Returns a Boolean: true only for a positive number.
        2 -> (arg as Number).toInt() > 0
        3 -> {
            BackgroundSync.runOnIo()
            Unit
        }
        // Suspends until the service flow emits true, then returns that value.
        4 -> MavlinkService.serviceRunningFlow.first(predicate = { it })
        5 -> VehicleManager.vehiclesFlow.collect(OtaPollingTask.vehiclesCollector)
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
