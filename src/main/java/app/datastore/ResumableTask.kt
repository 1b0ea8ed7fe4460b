package app.datastore

import app.feed.state.FeedNotifier
import app.feed.state.FeedRetry
import app.motor.CleanupHandler
import app.tiles.SimulationController
import app.vehicle2.MainViewModel
import app.vehicle2.PlaySystemTtsRes
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * kind chooses how subject is cast; a subject of another type throws ClassCastException, and any
 * kind outside 0 to 4 uses the last branch.
 */
class ResumableTask(private val kind: Int, private val subject: Any?) {
    suspend fun run(): Any? = when (kind) {
        0 -> (subject as RebootCommand).invoke()
        1 -> {
            val r = subject as FeedRetry
            r.nextRetry()?.let { (action, delay) -> r.listener?.onRetry(action, delay) }
            Unit
        }
        2 -> {
            val n = subject as FeedNotifier
            n.prepare()
            n.nextNotice()?.let { (msg, duration) ->
                n.listener?.onRetry(msg as String, duration)
            }
            // closed is set even when nextNotice returns null.
            n.closed = true
            Unit
        }
        3 -> {
            val flow = subject as CleanupHandler
            // Suspends until flow.waiter is resumed; nothing here resumes it.
            suspendCancellableCoroutine<Unit> { cont ->
                flow.signal.value = true
                flow.waiter = cont
            }
        }
        4 -> {
            val controller = subject as SimulationController
            val sim = controller.simulation
            var viewport = controller.viewport
            // apply changes the same viewport object, e.g. packed size 0x0000005000000030 gives
            // width 80 and height 48.
            viewport = viewport.apply {
                left = sim.offsetX.value().toInt()
                top = sim.offsetY.value().toInt()
                // packed size: high 32 bits width, low 32 bits height
                right = left + (sim.getCenter() shr 32).toInt()
                bottom = top + (sim.getCenter() and 0xFFFFFFFFL).toInt()
                // degrees to radians
                angleRad = sim.angle.value() * 0.017453292f
            }
            controller.sink.clock(viewport)
            Unit
        }
        else -> (subject as MainViewModel).ttsEvents.emit(PlaySystemTtsRes())
    }
}
