package com.seldetec.drtview.data.recording

/** Pure recording-storage policy. */
object RecordingStoragePolicy {
    /** Used-space percentage at or above which the storage warning is shown. */
    const val WARN_USED_PERCENT: Int = 90

    /** Used-space percentage at or above which recording is blocked or finalized (+ deletion). */
    const val ACTION_USED_PERCENT: Int = 95

    // Android names: yyyy_MM_dd_HHmmss_SSS.mp4. Desktop: DRTView_<ts>.mp4.
    private val ANDROID_NAME = Regex("""\d{4}_\d{2}_\d{2}_\d{6}_\d{3}\.mp4""")

    private val DESKTOP_NAME = Regex("""DRTView_\d{8}_\d{6}_\d{3}\.mp4""")

    /** True for a string that looks like a file name this app writes as a recording video. */
    fun isRecordingName(id: String): Boolean = ANDROID_NAME.matches(id) || DESKTOP_NAME.matches(id)

    /** The subtitle sidecar name for a recording video [id]: its extension swapped for `.ass`. */
    fun subtitleNameOf(id: String): String = id.substringBeforeLast('.') + ".ass"

    /** Used-space percentage (0..100) of [usedBytes] out of [measuredTotal]. */
    private fun percentOf(usedBytes: Long, measuredTotal: Long): Int = (usedBytes * 100L / measuredTotal).toInt()

    /**
     * Decides the action for the current storage and which recordings to delete to get back
     * below the warn threshold. [excludeId] is never selected (e.g. the active recording).
     */
    fun evaluate(
        measuredTotal: Long,
        measuredFree: Long,
        candidates: List<StoredRecording>,
        deletionSupported: Boolean,
        isActive: Boolean,
        excludeId: String? = null,
    ): RecordingStorageDecision {
        // A non-positive total means the platform couldn't determine storage — guard inert.
        if (measuredTotal <= 0L) return RecordingStorageDecision(RecordingStorageAction.OK, 0)
        // Clipping keeps usedBytes within 0..total; free above total gives 0% used.
        val clippedFree = measuredFree.coerceIn(0L, measuredTotal)
        var usedBytes = measuredTotal - clippedFree
        val beforePercent = percentOf(usedBytes, measuredTotal)
        // Integer cross-multiplication compares exactly. For example, total 1000 and free 100
        // gives 90000 ≥ 90000, which is WARN.
        val atOrAboveAction = usedBytes * 100L >= measuredTotal * ACTION_USED_PERCENT
        if (!atOrAboveAction) {
            val action =
                if (usedBytes * 100L >= measuredTotal * WARN_USED_PERCENT) {
                    RecordingStorageAction.WARN
                } else {
                    RecordingStorageAction.OK
                }
            return RecordingStorageDecision(action, beforePercent)
        }

        val blockingAction = if (isActive) RecordingStorageAction.FINALIZE else RecordingStorageAction.BLOCK_START
        if (!deletionSupported) return RecordingStorageDecision(blockingAction, beforePercent)

        // Oldest first; ties are broken by id so the order is deterministic.
        val eligible = candidates.filter { it.id != excludeId }.sortedWith(compareBy({ it.modifiedAtMs }, { it.id }))
        val deleted = mutableListOf<StoredRecording>()
        for (recording in eligible) {
            // Deletion continues until below WARN, not just below ACTION. For example, total 1000,
            // used 960, files of 30 then 50: after 30, used is 930 (still ≥900); after 50 it is
            // 880, so both go.
            if (usedBytes * 100L >= measuredTotal * WARN_USED_PERCENT) {
                deleted += recording
                // Negative sizes free nothing.
                usedBytes -= recording.bytes.coerceAtLeast(0L)
            } else {
                break
            }
        }

        // If even every eligible deletion cannot get below ACTION, nothing is returned for
        // deletion.
        val stillBlocked = usedBytes * 100L >= measuredTotal * ACTION_USED_PERCENT
        if (stillBlocked) return RecordingStorageDecision(blockingAction, beforePercent)

        val recoveredAction =
            if (usedBytes * 100L >= measuredTotal * WARN_USED_PERCENT) {
                RecordingStorageAction.WARN
            } else {
                RecordingStorageAction.OK
            }
        // usedPercent stays the pre-deletion figure.
        return RecordingStorageDecision(recoveredAction, beforePercent, deleted)
    }
}
