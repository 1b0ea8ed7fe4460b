package com.seldetec.drtview.rfu

/**
 * Every field has a default, so RfuFirmwareProgress() starts in the IDLE stage.
 */
data class RfuFirmwareProgress @JvmOverloads constructor(
    @JvmField val stage: RfuUpdatePhase = RfuUpdatePhase.IDLE,
    @JvmField val manifest: RfuFirmwareManifest? = null,
    @JvmField val stageLabel: String? = null,
    @JvmField val percent: Int? = null,
    @JvmField val detail: String? = null,
    @JvmField val newVersion: String? = null,
    @JvmField val opId: Int? = null,
) {
    companion object {
        /**
         * copy as the Java callers write it: [progress] with the given fields, the manifest kept, and each field
         * whose bit is set in [defaults] (bit 0 stage, 2 stageLabel, 3 percent, 4 detail, 5 newVersion, 6 opId)
         * kept from [progress] instead.
         */
        @JvmStatic
        fun copy(
            progress: RfuFirmwareProgress, stage: RfuUpdatePhase?, stageLabel: String?, percent: Int?,
            detail: String?, newVersion: String?, opId: Int?, defaults: Int,
        ) = RfuFirmwareProgress(
            if (defaults and 1 != 0) progress.stage else stage!!,
            progress.manifest,
            if (defaults and 4 != 0) progress.stageLabel else stageLabel,
            if (defaults and 8 != 0) progress.percent else percent,
            if (defaults and 16 != 0) progress.detail else detail,
            if (defaults and 32 != 0) progress.newVersion else newVersion,
            if (defaults and 64 != 0) progress.opId else opId,
        )
    }
}
