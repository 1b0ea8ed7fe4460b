package com.seldetec.drtview.mavlink.inspector

/**
 * Detail model for the selected MAVLink message. [rawPayloadHex] may be null.
 */
data class InspectorMessageDetail(
    val key: InspectorMessageKey,
    val name: String,
    val count: Long,
    val rateHz: Double,
    val payloadBytes: Int,
    val isMavlink2: Boolean,
    val fields: List<InspectorFieldRow>,
    val rawPayloadHex: String?,
    val metadataDegraded: Boolean,
    val awaitingPacket: Boolean
)
