package com.seldetec.drtview.mavlink.inspector

/**
 * One message row as shown in the Inspector's message table.
 */
data class InspectorMessageRow(
    val sysId: Int,
    val compId: Int,
    val msgId: Int,
    val instance: String?,
    val name: String,
    val count: Long,
    val rateHz: Double
) {
    /**
     * A new key is built on each read; data-class equality makes it match any key with the same
     * four values.
     */
    val key: InspectorMessageKey
        get() = InspectorMessageKey(sysId, compId, msgId, instance)
}
