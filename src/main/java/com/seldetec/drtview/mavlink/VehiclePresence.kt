package com.seldetec.drtview.mavlink

/**
 * Vehicle type and autopilot id reported by a connected vehicle.
 */
internal data class VehiclePresence(
    val mavType: Int,
    val autopilot: Int,
)
