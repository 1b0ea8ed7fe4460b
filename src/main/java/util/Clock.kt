/*
 * Exposes one clock reading under several names; every function here returns AppClock.nowMs()
 * unchanged.
 */
package util

import app.telemetry2.AppClock

/** Monotonic milliseconds ([AppClock]). */
fun nowMillis(): Long = AppClock.nowMs()

object Clock {
    fun nowMs(): Long = AppClock.nowMs()
}

object MonotonicClock {
    fun now(): Long = AppClock.nowMs()
    fun nowMs(): Long = AppClock.nowMs()
}
