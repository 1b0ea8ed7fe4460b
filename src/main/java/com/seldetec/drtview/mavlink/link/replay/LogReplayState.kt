/*
 * Immutable snapshot of replay progress that LogReplayLink publishes through its state flow; the
 * defaults describe stopped playback at 1x speed with no known position.
 */
package com.seldetec.drtview.mavlink.link.replay

/**
 * [LogReplayLink]의 재생 상태
 */
data class LogReplayState(
    val playing: Boolean = false,
    val percent: Float = 0f,
    val positionSeconds: Long = -1, // NO_PLAYHEAD when unknown
    val durationSeconds: Long = 0,
    val speed: Double = 1.0,
    val atEnd: Boolean = false
) {
    companion object {
        const val NO_PLAYHEAD = -1L
        /**
         * Listed in ascending order; DEFAULT_SPEED_INDEX selects an entry from this list.
         */
        val SPEEDS: List<Double> = listOf(
            0.1, 0.25, 0.5, 1.0, 2.0, 5.0, 10.0
        )
        const val DEFAULT_SPEED_INDEX = 3 // 1x
    }
}
