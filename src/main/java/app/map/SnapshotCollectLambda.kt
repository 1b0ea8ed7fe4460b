package app.map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.source.SnapshotSource

/**
 * Collects the snapshot flow produced from [source], [value] and [index] into [state].
 */
class SnapshotCollectLambda(
    private val source: SnapshotSource,
    private val value: Double,
    private val index: Int,
    private val state: MutableState<*>,
) {
    suspend operator fun invoke() {
        // collect does not finish on its own. It runs until the calling coroutine is cancelled.
        snapshotFlow(SnapshotValueProducer(source, value, index)).collect(StateCollector(state, 0))
    }
}
