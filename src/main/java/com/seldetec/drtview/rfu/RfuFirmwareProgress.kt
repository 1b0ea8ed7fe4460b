package com.seldetec.drtview.rfu

/**
 * Every field has a default, so RfuFirmwareProgress() starts in the IDLE stage.
 */
data class RfuFirmwareProgress(
    val stage: RfuUpdatePhase = RfuUpdatePhase.IDLE,
    val manifest: RfuFirmwareManifest? = null,
    val stageLabel: String? = null,
    val percent: Int? = null,
    val detail: String? = null,
    val newVersion: String? = null,
    val opId: Int? = null,
)
