package app.telemetry2

/** The banner-cause type under the name MessageLog and BannerItem use. */
typealias ArmingCheckItem = OutcomeStatus

/** An arming-check banner, cleared once a newer arming report no longer lists the check. */
typealias ArmingCheckEvent = ArmingCheck
