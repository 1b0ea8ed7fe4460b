package com.seldetec.drtview.mavlink

/** An arming report: the blockers plus severity counts. */
data class ArmingReport(
    val blockers: List<ArmingBlocker>,
    val errorCount: Int,
    val warningCount: Int,
    val canArmRaw: Long,
) {
    /**
     * True when any blocker exists, regardless of the mode filter or level.
     */
    val hasBlocker get() = blockers.isNotEmpty()
}
