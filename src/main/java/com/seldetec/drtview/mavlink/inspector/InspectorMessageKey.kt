package com.seldetec.drtview.mavlink.inspector

/**
 * Identifies one message stream in the Inspector by system, component and
 * message id, plus an optional [instance] marker.
 */
data class InspectorMessageKey(
    val sysId: Int,
    val compId: Int,
    val msgId: Int,
    val instance: String? = null
)
