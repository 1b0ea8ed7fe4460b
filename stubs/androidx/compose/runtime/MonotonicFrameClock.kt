// Stand-in for androidx.compose.runtime.MonotonicFrameClock (what w0.j_2.while_ answers): frames every 16 ms on the
// caller's dispatcher; for_ is withFrameNanos.
package androidx.compose.runtime

import kotlinx.coroutines.delay

class MonotonicFrameClock private constructor() {
    /** withFrameNanos(onFrame) */
    suspend fun <R> for_(onFrame: (Long) -> R): R {
        delay(16)
        return onFrame(System.nanoTime())
    }

    suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = for_(onFrame)

    companion object {
        @JvmField
        val INSTANCE = MonotonicFrameClock()
    }
}
