package com.seldetec.drtview.mavlink

/** Filters arming blockers by the active arming mode. */
object ArmingReportFilter {

    /** An arming_check blocker with a sub-mode set is shown only when the active flight
    *  mode is flagged. modes == 0 is an absolute (always-on) check; a null or out-of-range
    *  active mode is fail-OPEN so a safety blocker is never hidden when the mode is unknown. */
    fun isVisible(blocker: ArmingBlocker, armingMode: Int?): Boolean {
        if (blocker.group != "arming_check") return true
        if (blocker.modes == 0L) return true
        val mode = armingMode ?: return true
        // Kotlin masks a Long shift count to 6 bits, so without this check mode 64 would test bit
        // 0.
        if (mode !in 0..63) return true
        // Example: modes = 0b101 shows the blocker only for modes 0 and 2.
        return (blocker.modes and (1L shl mode)) != 0L
    }

    /** Blockers that survive the visibility filter for [armingMode]. */
    fun visibleBlockers(report: ArmingReport, armingMode: Int?): List<ArmingBlocker> =
        report.blockers.filter { isVisible(it, armingMode) }

    /** Visible blockers with level 3 or lower. */
    fun errorCount(report: ArmingReport, armingMode: Int?): Int =
        report.blockers.count { it.level <= 3 && isVisible(it, armingMode) }

    /** Visible blockers with level 4. */
    fun warningCount(report: ArmingReport, armingMode: Int?): Int =
        report.blockers.count {
            // Levels above 4 count as neither errors nor warnings.
            it.level == 4 && isVisible(it, armingMode)
        }
}
