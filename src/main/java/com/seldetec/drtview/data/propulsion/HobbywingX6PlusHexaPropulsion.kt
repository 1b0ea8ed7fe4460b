/*
 * Grades throttle into risk bands and decides when a category warning applies, for vehicles whose
 * keyword set contains the marker. The thrust threshold is turned into a throttle percent by
 * linear interpolation over a two-point table segment. The ceiling of that percent is the warning
 * trigger, which is further gated by altitude and vertical speed.
 */
package com.seldetec.drtview.data.propulsion

import kotlin.math.ceil

internal object HobbywingX6PlusHexaPropulsion {
    const val TARGET_MODEL_MARKER = "NEXA1"
    const val NORMAL_BAND_MAX_PERCENT = 50
    const val WARNING_BAND_START_PERCENT = 51
    const val DANGER_BAND_START_PERCENT = 71
    const val CATEGORY_THRESHOLD_TOTAL_STATIC_THRUST_KG = 25.0
    const val CATEGORY_WARNING_MIN_RELATIVE_ALTITUDE_METERS = 40.0

    /** Vertical speed window (m/s) in which the category warning is shown. */
    const val CATEGORY_WARNING_MAX_VERTICAL_SPEED_UP_MPS = 0.5
    /**
     * The window is symmetric and inclusive: -0.5 to 0.5 m/s.
     */
    const val CATEGORY_WARNING_MIN_VERTICAL_SPEED_UP_MPS = -CATEGORY_WARNING_MAX_VERTICAL_SPEED_UP_MPS

    /** Minimum interval between repeated category warning TTS announcements. */
    const val CATEGORY_WARNING_TTS_REPEAT_MIN_INTERVAL_MILLIS = 5_000L

    /** Official table segment around the threshold; values in between are interpolated linearly. */
    val officialThresholdSegment = listOf(
        PropulsionTablePoint(51.0, 24.01),
        PropulsionTablePoint(54.0, 29.99),
    )
    /**
     * 25.0 kg lies inside 24.01..29.99, so the ratio is 0.99/5.98 ≈ 0.166 and the result is 51 + 3
     * × 0.166 ≈ 51.50; the 51.5 fallback applies only on a null result.
     */
    val categoryThresholdCrossingPercent = throttlePercentForTotalStaticThrustKg(CATEGORY_THRESHOLD_TOTAL_STATIC_THRUST_KG) ?: 51.5
    /**
     * Rounded up to an integer throttle at or above the crossing: ceil(51.50) = 52.
     */
    val categoryWarningTriggerPercent = ceil(categoryThresholdCrossingPercent).toInt()

    fun isTargetVehicle(keywords: Set<String>): Boolean = TARGET_MODEL_MARKER in keywords

    fun bandFor(throttlePercent: Int): ThrottleRiskBand {
        // Out-of-range input is clamped, e.g. 120 is graded as 100 (DANGER) and -5 as 0 (NORMAL).
        val usefulThrottle = throttlePercent.coerceIn(0, 100)
        return when {
            usefulThrottle >= DANGER_BAND_START_PERCENT -> ThrottleRiskBand.DANGER
            usefulThrottle >= WARNING_BAND_START_PERCENT -> ThrottleRiskBand.WARNING
            else -> ThrottleRiskBand.NORMAL
        }
    }

    /**
     * Throttle is not clamped here, and all three conditions must hold, e.g. 52 % at 40 m and 0.0
     * m/s.
     */
    fun shouldShowCategoryWarning(throttlePercent: Int, relativeAltitudeMeters: Float, verticalSpeedMetersPerSecond: Float): Boolean =
        throttlePercent >= categoryWarningTriggerPercent && relativeAltitudeMeters >= CATEGORY_WARNING_MIN_RELATIVE_ALTITUDE_METERS &&
            verticalSpeedMetersPerSecond in CATEGORY_WARNING_MIN_VERTICAL_SPEED_UP_MPS..CATEGORY_WARNING_MAX_VERTICAL_SPEED_UP_MPS

    fun estimatedTotalStaticThrustKg(throttlePercent: Double): Double? =
        interpolate(throttlePercent, officialThresholdSegment, PropulsionTablePoint::throttlePercent, PropulsionTablePoint::totalStaticThrustKg)

    fun throttlePercentForTotalStaticThrustKg(totalStaticThrustKg: Double): Double? =
        interpolate(totalStaticThrustKg, officialThresholdSegment, PropulsionTablePoint::totalStaticThrustKg, PropulsionTablePoint::throttlePercent)

    private fun interpolate(
        x: Double,
        points: List<PropulsionTablePoint>,
        xOf: (PropulsionTablePoint) -> Double,
        yOf: (PropulsionTablePoint) -> Double,
    ): Double? {
        val lower = points.first()
        val upper = points.last()
        val xLower = xOf(lower)
        val xUpper = xOf(upper)
        // Only the first and last points are used. Inputs outside their range give null, so the
        // thrust estimate is null outside 51..54 %.
        if (x < xLower || x > xUpper) return null
        val xSpan = xUpper - xLower
        // Avoids dividing by zero when both points share the same x.
        if (xSpan == 0.0) return yOf(lower)
        val ratio = (x - xLower) / xSpan
        val yLower = yOf(lower)
        return yLower + (yOf(upper) - yLower) * ratio
    }
}
