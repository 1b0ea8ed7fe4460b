package com.seldetec.drtview.data.parameter

/**
 * A parameter difference between a file and the vehicle.
 */
data class ParameterDiffItem(
    val name: String,
    val fileValue: Double,
    val vehicleValue: Float?,
    val type: Int,
    /** Parameter component id. */
    val componentId: Int,

    /** Whether the file's parameter exists on the vehicle. */
    val existsOnVehicle: Boolean,
    /** Whether the parameter is blacklisted. */
    val isBlacklisted: Boolean,
    /** Whether this item is selected. */
    val selected: Boolean
)
