// Stand-in for androidx.compose.runtime.MonotonicFrameClock (what w0.j_2.while_ answers): frames every 16 ms on the
// caller's dispatcher; for_ is withFrameNanos.
package androidx.compose.runtime

import kotlinx.coroutines.delay

class MonotonicFrameClock private constructor() {
    /** withFrameNanos(onFrame) */
    suspend fun <R> for_(onFrame: (Long) -> R): R {
        delay(16)
        // Frame time on the main clock (uptime), so a paused test looper that moves its clock moves the frames too.
        return onFrame(android.os.SystemClock.uptimeMillis() * 1_000_000L)
    }

    suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = for_(onFrame)

    companion object {
        @JvmField
        val INSTANCE = MonotonicFrameClock()
    }
}
