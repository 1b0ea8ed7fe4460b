package app.ui.components

/** A gate whose level TelemetryPollTask.animateGate reports every 50 ms while it is active. */
interface EvGateStatus {
    fun isActive(): Boolean
    val level: w0.c1_2
}
