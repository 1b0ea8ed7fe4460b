/*
 * Holds one motor's settings, including its X/Y position and spin direction.
 */
package com.seldetec.drtview.data

data class MotorConfig(
    val index: Int,
    val label: String,
    val function: Int,
    val outputFunction: Int,
    val positionX: Float,
    val positionY: Float,
    val spinDirection: SpinDirection,
)
