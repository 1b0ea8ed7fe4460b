package com.seldetec.drtview.mavlink

/**
 * Status text paired with its [StatusType].
 */
data class Status(
    val text: String,
    val type: StatusType,
)
