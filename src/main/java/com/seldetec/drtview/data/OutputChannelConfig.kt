package com.seldetec.drtview.data

/**
 * Configuration of one output channel: its group and function, plus min/max/disarmed/reversed.
 *
 * @property group e.g. "MOTOR1", "SERVO1"
 * @property failsafe failsafe value, -1 when not set
 */
data class OutputChannelConfig(
    val channel: Int,
    val group: String,
    val function: Int,
    val min: Int,
    val max: Int,
    val disarmed: Int,
    val reversed: Boolean,
    val failsafe: Int = -1,
)
