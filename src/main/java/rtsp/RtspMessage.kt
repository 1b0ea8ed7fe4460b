package rtsp

import app.compose2.OpRecorder

/**
 * What ChangeList kind 1 replays its recorded changes onto (the node tree's applier): the recorded calls, a clear, the
 * node being built ([current]) and the end of a replay.
 */
interface RtspMessage : OpRecorder {
    val current: Any?
    fun recordClear()
    fun finishReplay()
}
