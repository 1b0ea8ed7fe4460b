/*
 * Timing snapshot from LatencyTracker; its budget flag can trigger a recovery request.
 */
package app.video

data class AndroidVideoTimingMetrics(
    val inputAgeMillis: Long?,
    val relativeInputDelayMillis: Long?,
    val decoderInputToRenderMillis: Long?,
    val decoderBacklogMillis: Long?,
    @JvmField val latencyBudgetExceeded: Boolean,
)
