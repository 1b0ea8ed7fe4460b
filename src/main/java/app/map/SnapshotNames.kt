package app.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/** SnapshotCollectLambda's name for what it watches: the label zoom level over the map's scale. */
typealias SnapshotValueProducer = ZoomLevelProvider

/** SnapshotCollectLambda's collector: kind 0 writes each value into [state]. */
class StateCollector(private val state: MutableState<*>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Any?>).value = value
            }
            else -> throw IllegalStateException("StateCollector kind $kind")
        }
    }
}
