package app.telemetry2

/** Geofence-violation banner: cleared once a newer arming report drops check_gf_violation. */
object GfViolationCheck : OutcomeStatus

/** Failsafe banner: kept while the vehicle reports MAV_STATE critical or emergency. */
object QueuedSend : OutcomeStatus

/** Banner of a failure the vehicle reported: cleared after 15 s of nominal system status. */
object FailureResult : OutcomeStatus

typealias FailsafeBadge = QueuedSend

typealias CriticalBannerStyle = FailureResult
