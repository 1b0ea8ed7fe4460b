package app.telemetry2

import app.telemetry2.SafetyLevel

/**
 * Only level, sources and notice are required; every flag defaults to false and optional values to
 * null.
 */
data class NavHoldView(
    val level: SafetyLevel,
    val sources: NavSourceKind,
    val notice: NavHoldNotice?,
    val lost: Boolean = false,
    /** 보정된 GNSS offset(cm). 없으면 null. */
    val correctedGnssOffsetCm: Int? = null,
    val gnssCorrected: Boolean = false,
    val gnssBad: Boolean = false,
    val slamBad: Boolean = false,
    val causeUnknown: Boolean = false,
    val judgeStale: Boolean = false,
    val gnssQualityLow: Boolean = false,
    val timeLeftDs: Int? = null
)
