package app.hud

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import com.seldetec.drtview.mavlink.CpUpStatus
import com.seldetec.drtview.mavlink.NavStatus
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Stamps [recorder] with the current time, waits until 1.5 s have passed since the current
// status was received, then stamps it again. Returns early if there is no status.
class StatusThrottleCoroutine(
    private val recorder: MutableLongState,
    private val statusFlow: State<*>,
) : db.i_2 {
    // The composables' form (the LaunchedEffect block): kind 0 throttles the CP-up status, 1 the
    // nav status; invoke(scope, continuation) runs that body.
    private var kind = 0

    constructor(recorder: w0.u0_2, statusFlow: w0.s2_2<*>, completion: Continuation<*>?, kind: Int) :
        this(recorder as MutableLongState, statusFlow as State<*>) { this.kind = kind }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { if (kind == 0) runCpUp() else runNav() }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    suspend fun runCpUp() {
        recorder.longValue = System.nanoTime()
        // A status of another type or null ends the run after only the first stamp.
        val status = statusFlow.value as CpUpStatus? ?: return
        val remaining = 1_500_000_000L - (System.nanoTime() - status.rxNanos)
        // remaining is in nanoseconds and delay takes milliseconds; the +1 rounds up so the second
        // stamp lands after 1.5 s. Example: received 1.2 s ago gives 300 ms remaining and a 301 ms
        // delay.
        if (remaining > 0) delay(remaining / 1_000_000L + 1L)
        recorder.longValue = System.nanoTime()
    }

    suspend fun runNav() {
        recorder.longValue = System.nanoTime()
        val status = statusFlow.value as NavStatus? ?: return
        val remaining = 1_500_000_000L - (System.nanoTime() - status.rxNanos)
        if (remaining > 0) delay(remaining / 1_000_000L + 1L)
        recorder.longValue = System.nanoTime()
    }
}
