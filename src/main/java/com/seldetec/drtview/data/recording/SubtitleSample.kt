package com.seldetec.drtview.data.recording

/**
 * The drone state the overlay renders at one instant. Every field is nullable;
 * missing fields simply come out blank.
 */
data class SubtitleSample(
    val flightMode: String?,
    val heightM: Double?,
    val homeDistanceM: Double?,
    val horizontalSpeedMps: Double?,
    val verticalSpeedMps: Double?,
    /** Heading in whole degrees. */
    val headingDeg: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val satellites: Int?,
    val batteryPercent: Int?,
    val batteryVoltage: Double?,
    val frontObstacleM: Double?,
)
