package com.seldetec.drtview.data.actuator

/**
 * The session's actuator test state: whether controls are interactive, the
 * stop counter, the active and delayed functions, and the last stop reason.
 */
data class ActuatorSessionState(
    val interactive: Boolean = true,
    val stopEpoch: Int = 0,
    val activeValues: Map<Int, Float> = mapOf(),
    val stoppedKeys: Set<Int> = setOf(),
    val stopReason: ActuatorStopReason? = null,
)
