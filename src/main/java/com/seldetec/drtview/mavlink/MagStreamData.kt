package com.seldetec.drtview.mavlink

/**
 * Data class representing magnetometer stream data.
 */
data class MagStreamData(
    val xMag: Int = 0,               // X magnetometer
    val yMag: Int = 0,               // Y magnetometer
    val zMag: Int = 0,               // Z magnetometer
    val fieldStrength: Float = 0f,   // Combined field magnitude
    val timestampMs: Long = 0,        // Timestamp in milliseconds
    val available: Boolean = false   // Indicates if stream data exists
)
