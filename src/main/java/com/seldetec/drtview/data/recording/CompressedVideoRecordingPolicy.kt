package com.seldetec.drtview.data.recording

/**
 * Decides how each compressed video sample is written to an MP4 recording.
 *
 * Recording begins at the first key frame once the format is ready; later samples
 * are rebased onto the MP4 timeline. A large backward timestamp jump indicates
 * that playback restarted, so recording must stop before writing incompatible
 * timestamps into the same file.
 */
internal class CompressedVideoRecordingPolicy(
    private val restartThresholdUs: Long = DEFAULT_RESTART_THRESHOLD_US
) {
    private var trackFormat: CompressedVideoFormat? = null
    private var firstPresentationTimeUs: Long? = null
    private var largestPresentationTimeUs: Long? = null

    fun accept(
        trackFormat: CompressedVideoFormat,
        presentationTimeUs: Long,
        isKeyFrame: Boolean
    ): CompressedSampleDecision {
        // Checked first, so an unsupported codec stops recording even before the first sample is
        // written.
        if (trackFormat.mimeType !in CompressedVideoFormat.SUPPORTED_MIME_TYPES) {
            return CompressedSampleDecision.Stop(
                "Unsupported video codec: ${trackFormat.mimeType}"
            )
        }

        val currentFormat = this.trackFormat
        if (currentFormat == null) {
            if (!trackFormat.isReadyForMp4()) {
                return CompressedSampleDecision.WaitForFormat
            }
            if (!isKeyFrame) {
                return CompressedSampleDecision.WaitForKeyFrame
            }

            // The first ready key frame fixes the track and the timeline origin, and any later
            // format change stops recording.
            this.trackFormat = trackFormat
            firstPresentationTimeUs = presentationTimeUs
            largestPresentationTimeUs = presentationTimeUs
            return CompressedSampleDecision.Write(trackFormat, 0L)
        }

        if (!currentFormat.hasSameTrackAs(trackFormat)) {
            return CompressedSampleDecision.Stop("Video format changed while recording")
        }

        val previousMax = largestPresentationTimeUs ?: presentationTimeUs
        // With the default 2_000_000 threshold and a maximum of 10_000_000, a sample at 7_900_000
        // stops recording, while one at 8_500_000 is still accepted.
        if (presentationTimeUs < previousMax - restartThresholdUs) {
            return CompressedSampleDecision.Stop(
                "Video timestamp restarted while recording"
            )
        }
        // The maximum only ever grows.
        if (presentationTimeUs > previousMax) {
            largestPresentationTimeUs = presentationTimeUs
        }

        val firstPresentationTimeUs = firstPresentationTimeUs ?: presentationTimeUs
        val muxedPresentationTimeUs = presentationTimeUs - firstPresentationTimeUs
        // Samples earlier than the first written key frame are dropped, for example a sample at
        // 900_000 when the first was at 1_000_000.
        if (muxedPresentationTimeUs < 0L) {
            return CompressedSampleDecision.WaitForKeyFrame
        }

        return CompressedSampleDecision.Write(currentFormat, muxedPresentationTimeUs)
    }

    companion object {
        const val DEFAULT_RESTART_THRESHOLD_US = 2_000_000L
    }
}
