package com.seldetec.drtview.data.actuator

/**
 * One actuator-test command. A NaN [value] marks a stop command.
 */
data class ActuatorTestCommand(
    val function: Int,
    val value: Float,
    val timeoutSeconds: Float,
) {
    /**
     * Uses isNaN because an == comparison with NaN is always false.
     */
    val isStop: Boolean get() = value.isNaN()
}
