package app.telemetry2

/** The app's monotonic millisecond clock (unaffected by wall-clock changes); the other clock names call it. */
object AppClock {
    fun nowMs(): Long = System.nanoTime() / 1_000_000
}
