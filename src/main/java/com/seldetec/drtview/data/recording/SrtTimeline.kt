package com.seldetec.drtview.data.recording

/**
 * Turns a stream of timed text frames into time-ordered SRT cues. [frame] is fed each frame with
 * its media-clock position in ms and the text to display from then on; [finish] flushes the final
 * cue. Each cue is passed to [emit].
 *
 * To avoid one cue per frame, a new cue opens only once [cueIntervalMs] has elapsed since the
 * current one started. Each cue ends where the next one begins, so consecutive cues touch with no
 * gap and no overlap.
 */
class SrtTimeline(
    private val emit: (String) -> Unit,
    private val cueIntervalMs: Long = 1_000L,
    private val render: (idx: Int, startMs: Long, endMs: Long, text: String) -> String =
        { idx, startMs, endMs, text -> srtCue(idx, startMs, endMs, text) },
) {
    private var idx = 0
    // -1 means no cue is pending.
    private var pendingStart = -1L
    private var pendingEnd = -1L
    private var pendingText = ""

    /** Emits the pending cue ending at [endMs]. */
    private fun cue(endMs: Long) {
        emit(render(++idx, pendingStart, endMs, pendingText))
    }

    /** Flushes the final cue. No-op when nothing is pending. */
    fun finish() {
        if (pendingStart >= 0) {
            // End just past the latest frame seen, and always after the cue's start.
            val endMs = (pendingEnd + 1).coerceAtLeast(pendingStart + 1)
            cue(endMs)
        }
        // idx is kept, so cues after a finish continue the numbering.
        pendingStart = -1
        pendingEnd = -1
    }

    /** Feeds one frame: [timeMs] is its media-clock position; [text] is what shows from then on. */
    fun frame(timeMs: Long, text: String) {
        val t = timeMs.coerceAtLeast(0L)
        // Frames at the same time as the last one are accepted; earlier ones are dropped.
        if (t < pendingEnd) return // stale out-of-order frame — the already-emitted timeline is canonical
        if (pendingStart < 0) {
            pendingStart = t
            pendingText = text
        } else if (t - pendingStart >= cueIntervalMs) {
            cue(t)
            pendingStart = t
            pendingText = text
        }
        pendingEnd = t
    }

    companion object {
        /** Formats one cue as `"<index>\n<HH:MM:SS,mmm> --> <HH:MM:SS,mmm>\n<text>\n\n"`. */
        fun srtCue(idx: Int, startMs: Long, endMs: Long, text: String) =
            buildString {
                append("$idx\n")
                append("${timestamp(startMs)} --> ${timestamp(endMs)}\n")
                append("$text\n\n")
            }

        fun timestamp(ms: Long): String {
            // Negative times throw; frame clamps to 0, so cues never get here negative.
            require(ms >= 0)
            return buildString {
                // Hours do not wrap. For example, 3723004 gives 01:02:03,004.
                append(pad(ms / 3_600_000, 2)).append(':')
                append(pad((ms / 60_000) % 60, 2)).append(':')
                append(pad((ms / 1_000) % 60, 2)).append(',')
                append(pad(ms % 1_000, 3))
            }
        }

        /** Zero-pads [n] to at least [width] digits. */
        private fun pad(n: Long, width: Int): String = n.toString().padStart(width, '0')
    }
}
