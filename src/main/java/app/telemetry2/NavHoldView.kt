package app.telemetry2

import app.telemetry2.SafetyLevel

/**
 * Only level, sources and notice are required; every flag defaults to false and optional values to
 * null.
 */
data class NavHoldState2(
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
) {
    // The status detail rows (app.display.StatusRowsKt) read these under their names: the position source, the hold
    // notice, the GNSS correction applied and its offset, and reduced GNSS accuracy.
    @JvmField val positionSource: NavSourceKind = sources
    @JvmField val hold: NavHoldNotice? = notice
    @JvmField val corrected: Boolean = gnssCorrected
    @JvmField val correctionCm: Int? = correctedGnssOffsetCm
    @JvmField val degraded: Boolean = gnssQualityLow

    /** NavHoldMapper's form: every field but lost, which is given (true) unless bit 3 of mask leaves it at false. */
    constructor(
        level: SafetyLevel, sources: NavSourceKind, notice: NavHoldNotice?, correctedGnssOffsetCm: Int?,
        gnssCorrected: Boolean, gnssBad: Boolean, slamBad: Boolean, causeUnknown: Boolean, judgeStale: Boolean,
        gnssQualityLow: Boolean, timeLeftDs: Int?, mask: Int,
    ) : this(level, sources, notice, mask and 8 == 0, correctedGnssOffsetCm, gnssCorrected, gnssBad, slamBad, causeUnknown, judgeStale, gnssQualityLow, timeLeftDs)
}
