package app.video

import com.seldetec.drtview.data.recording.CompressedVideoFormat

/**
 * Receives compressed network video samples while recording is active.
 */
interface NetworkRecordingSink {
    val isNetworkRecordingActive: Boolean

    fun onNetworkVideoSample(format: CompressedVideoFormat, data: ByteArray, timeSessionTimestamp: Long, isSyncFrame: Boolean)
}
