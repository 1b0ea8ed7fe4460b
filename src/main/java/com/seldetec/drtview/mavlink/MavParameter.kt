package com.seldetec.drtview.mavlink

/**
 * Value is kept as Float whatever MAV_PARAM_TYPE type holds.
 */
data class MavParameter(
    val name: String,
    val value: Float,
    val type: Int // Corresponds to MAV_PARAM_TYPE
)
