package com.seldetec.drtview.mavlink

import readiness.ArmingStatus

/** Pairs an arming-status label with the top visible arming-inhibit reason; a READY
 *  status with such a reason is demoted to NOT_READY. */
object ArmingGate {

    data class Result(val status: ArmingStatus, val topBlockerText: String?)

    fun demote(status: ArmingStatus, report: ArmingReport?, armingMode: Int?): Result {
        /**
         * Only READY can be demoted; any other status passes through with no blocker text.
         */
        if (status != ArmingStatus.READY) return Result(status, null)
        /**
         * A null report, or no visible blocker at level 3 or lower, keeps READY.
         */
        val top = topBlockerText(report, armingMode) ?: return Result(status, null)
        return Result(ArmingStatus.NOT_READY, top)
    }

    /** Text of the lowest-level visible blocker with level 3 or lower, or null. */
    fun topBlockerText(report: ArmingReport?, armingMode: Int?): String? =
        report
            ?.let { ArmingReportFilter.visibleBlockers(it, armingMode) }
            ?.filter { it.level <= 3 }
            ?.minByOrNull { it.level }
            ?.text
}
