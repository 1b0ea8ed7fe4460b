package com.seldetec.drtview.mavlink

import app.compose2.j_2
import app.compose2.s2_2
import app.compose2.v0_2

/**
 * Stateful holder of the committed arming report. Owns an [ArmingReportAssembler]
 * and exposes the committed [report] as observable state for the UI.
 */
object ArmingReadinessStore {

    private val assembler = ArmingReportAssembler()
    private val _report: v0_2<ArmingReport?> = j_2.static_(null)

    /** The last committed arming report, or null before any commit. */
    val report: s2_2<ArmingReport?> get() = _report

    /** Timestamp in ms of the last committed report; 0 before any. */
    var committedAtMs: Long = 0
        private set

    /** Forwards one arming check to the assembler. */
    fun onCheck(blocker: ArmingBlocker?): Boolean = assembler.onCheck(blocker)

    /** Commits the assembled report, if any, stamped with [committedAtMs]. */
    fun onHealthSummary(vehicleType: Int, committedAtMs: Long = System.currentTimeMillis()): ArmingCommit? {
        // A null commit leaves the stored report and timestamp unchanged.
        val commit = assembler.onHealthSummary(vehicleType) ?: return null
        _report.value = commit.report
        // committedAtMs changes only here and in clear, never from onCheck or onSummary.
        this.committedAtMs = committedAtMs
        return commit
    }

    /** Forwards the arming check summary to the assembler. */
    fun onSummary(allSubsSent: Int, anyToCheckFailed: Long) {
        assembler.onArmingCheckSummary(allSubsSent, anyToCheckFailed)
    }

    /** Resets the assembler after lost events. */
    fun onEventsLost() {
        // Only the assembler is reset; the last committed report and timestamp stay visible.
        assembler.reset()
    }

    /**
     * Unlike onEventsLost, this also drops the committed report and zeroes the timestamp.
     */
    fun clear() {
        assembler.clear()
        _report.value = null
        committedAtMs = 0
    }
}
