package app.map

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** The firmware progress dialog's clock (kind 0): puts the time in [now] every second while the dialog shows. */
class ClockTicker(val now: w0.v0_2<Long>, val completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(1000L)
            now.value = System.currentTimeMillis()
        }
    }
}
