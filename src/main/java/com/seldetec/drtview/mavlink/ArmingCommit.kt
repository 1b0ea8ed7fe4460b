/*
 * Bundles an arming report with a separate list of blockers.
 */
package com.seldetec.drtview.mavlink

data class ArmingCommit(
    val report: ArmingReport,
    val newBlockers: List<ArmingBlocker>,
)
