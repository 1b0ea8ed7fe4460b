package com.seldetec.drtview.mavlink.inspector

/**
 * One field of a message as the inspector shows it, kept as strings.
 */
data class InspectorFieldRow(
    val name: String,
    val value: String,
    val type: String,
    val units: String,
    val description: String,

    /** The field's numeric value, or `null` when it has none. */
    val numeric: Double? = null,
)
