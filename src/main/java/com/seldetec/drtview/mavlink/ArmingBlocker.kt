package com.seldetec.drtview.mavlink

/** One arming-inhibit reason. */
data class ArmingBlocker(
    val name: String,
    val text: String,
    val level: Int,
    val group: String,
    val modes: Long = 0,
)
