package app.video

/**
 * The recording's start on the video timeline, in microseconds, that captured network samples are rebased
 * to; C.TIME_UNSET while nothing sets one, and samples then keep their own times.
 */
object CaptureTimeline {
    @JvmField
    var startedTimestamp: Long = -9223372036854775807L
}
