package app.control

import app.net.CommandResult
import app.net.Log2
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * One SIYI gimbal connection: active until disconnect ends it, the target its relay loop sends,
 * and a pending one-shot request (8 = record). kind 4 is the gimbal link's tracker.
 */
class ClockTracker(val kind: Int) {
    val active = AtomicBoolean(true)
    val result = AtomicReference(CommandResult.CONFIRMED)
    val status = AtomicReference<Int?>(null)

    fun isDone(): Boolean = !active.get()

    /** Sets the zoom of the target. */
    fun submit(request: Log2) {
        result.updateAndGet { (it ?: CommandResult.CONFIRMED).copy(z = request.zoom) }
    }
}
