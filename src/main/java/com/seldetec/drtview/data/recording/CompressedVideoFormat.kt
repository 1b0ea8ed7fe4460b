/*
 * Describes a compressed video track and the two checks the recording policy uses to start and
 * continue an MP4 track.
 */
package com.seldetec.drtview.data.recording

data class CompressedVideoFormat(
    val mimeType: String,
    val width: Int,
    val height: Int,
    val initializationData: List<ByteArray>,
    val frameRate: Float? = null
) {
    /**
     * Compares init buffers by byte content; frameRate is ignored, so a rate change alone keeps
     * recording.
     */
    fun hasSameTrackAs(format: CompressedVideoFormat): Boolean {
        return mimeType == format.mimeType &&
            width == format.width &&
            height == format.height &&
            initializationData.size == format.initializationData.size &&
            initializationData.indices.all { index ->
                initializationData[index].contentEquals(format.initializationData[index])
            }
    }

    /**
     * Every initialization buffer must be non-empty; an empty list fails, so the policy returns
     * WaitForFormat.
     */
    fun isReadyForMp4(): Boolean {
        return mimeType in SUPPORTED_MIME_TYPES &&
            width > 0 &&
            height > 0 &&
            initializationData.isNotEmpty() &&
            initializationData.all { it.isNotEmpty() }
    }

    companion object {
        const val AVC_MIME_TYPE = "video/avc"
        const val HEVC_MIME_TYPE = "video/hevc"
        val SUPPORTED_MIME_TYPES = setOf(AVC_MIME_TYPE, HEVC_MIME_TYPE)
    }
}
