package app.display

import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The status rows' clock (a LaunchedEffect block; StatusRowsKt's fcTemperatureRows is kind 1, currentTimeNanos kind
 * 2): while composed, writes System.nanoTime() into [now] once a second, so ages against it ("3 s ago") move on.
 */
class PendingAction(private val now: w0.u0_2, continuation: Any?, private val kind: Int) : app.coroutines.flow.BinaryFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val tick: suspend () -> Unit = {
            while (true) {
                delay(1000L)
                now.catch_(System.nanoTime())
            }
        }
        return (tick as (Continuation<Unit>) -> Any?).invoke(continuation as Continuation<Unit>)
    }
}
