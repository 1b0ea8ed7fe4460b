@file:JvmName("MonotonicClock")

package app.telemetry2

/** Milliseconds of a clock that never steps back (System.nanoTime). */
fun nowMonotonicMs(): Long = System.nanoTime() / 1_000_000L
