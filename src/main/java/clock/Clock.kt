package clock

import app.telemetry2.AppClock

/** Monotonic milliseconds ([AppClock]). */
fun nowMillis(): Long = AppClock.nowMs()
