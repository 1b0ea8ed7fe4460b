package app.video

/**
 * The kind of a video source profile, as the source editor offers it and the player picks its path by.
 */
enum class StreamType {
    SIYI,
    XF_Z2_MINI,
    RTSP,
    UDP_TS;

    companion object {
        /** entries, for Java callers. */
        @JvmField
        val ENTRIES: List<StreamType> = entries
    }
}
