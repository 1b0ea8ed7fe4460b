// Stand-in for media3's DefaultLoadControl: the buffer durations the player is given.
package androidx.media3.exoplayer

class DefaultLoadControl private constructor(
    val minBufferMs: Int,
    val maxBufferMs: Int,
    val bufferForPlaybackMs: Int,
    val bufferForPlaybackAfterRebufferMs: Int,
) {
    class Builder {
        private var durations = intArrayOf(50_000, 50_000, 1_000, 2_000)

        /**
         * This stub checks nothing, whereas media3 rejects negative durations and a maximum below
         * the minimum.
         */
        fun setBufferDurationsMs(minBufferMs: Int, maxBufferMs: Int, bufferForPlaybackMs: Int, bufferForPlaybackAfterRebufferMs: Int) =
            apply { durations = intArrayOf(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs) }

        fun build() = DefaultLoadControl(durations[0], durations[1], durations[2], durations[3])
    }
}
