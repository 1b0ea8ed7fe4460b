package app.report

import app.telemetry2.HealthStatus

/**
 * Aggregated compass state: which magnetometers are active or stale, their per-field levels and the
 * resulting overall level.
 */
data class CompassAggregate(
    val activeIndices: ArrayList<Int>,
    val staleIndices: ArrayList<Int>,
    val fieldLevels: LinkedHashMap<String, HealthStatus>,
    val ratioLevel: HealthStatus,
    val level: HealthStatus,
    val isMagFault: Boolean,
    val agreementAngle: Float?,
    val reasons: List<String>,
    val uncalibrated: Boolean)
