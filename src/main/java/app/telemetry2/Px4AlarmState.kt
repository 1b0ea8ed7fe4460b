package app.telemetry2

import com.seldetec.drtview.mavlink.ArmingReport

/**
 * Inputs that are evaluated together at nowMs. The report may be null.
 */
data class Px4AlarmState(
    val nowMs: Long,
    val armed: Boolean,
    val systemStatus: Int,
    val report: ArmingReport?,
    val reportCommittedAtMs: Long,
    // app.media2.DefaultValueProvider(15): the airspace names at the vehicle's position, or null.
    val airspaceNames: () -> Any?,
)
