package com.seldetec.drtview.mavlink

/**
 * Identity token for a vehicle session. Two tokens differ when either the
 * manager generation or the vehicle epoch changed, so a token captured
 * before a suspension can be compared afterwards to detect a stale session.
 */
data class VehicleSessionToken(
    val managerGeneration: Int,
    val vehicleEpoch: Int,
)
