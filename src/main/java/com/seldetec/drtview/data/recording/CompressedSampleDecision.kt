/*
 * Outcomes that CompressedVideoRecordingPolicy.accept returns for each sample.
 */
package com.seldetec.drtview.data.recording

internal sealed interface CompressedSampleDecision {
    data object WaitForFormat : CompressedSampleDecision

    data object WaitForKeyFrame : CompressedSampleDecision

    /**
     * presentationTimeUs is rebased, so the first written key frame sits at 0.
     */
    data class Write(
        val format: CompressedVideoFormat,
        val presentationTimeUs: Long
    ) : CompressedSampleDecision

    data class Stop(val reason: String) : CompressedSampleDecision
}
