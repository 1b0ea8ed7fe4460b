/*
 * Runs only when a query is set. It observes snapshot state through a LogReplayDeferredCall built
 * from the layer store and zoom, then hands each emission, together with the query, to a
 * TelemetryCollector. The call suspends for as long as that collection lasts, and the class wraps
 * it in a LaunchedBlock.
 */
package app.map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.tiles.SimulationController
import app.ui.TelemetryCollector
import com.seldetec.drtview.mavlink.link.replay.LogReplayDeferredCall

suspend fun searchQueryCoroutine(
    queryState: MutableState<String?>,
    layerStore: SimulationController,
    zoom: Double
) {
    // A null query returns at once, so nothing is observed or collected.
    val query = queryState.value ?: return
    snapshotFlow(
        LogReplayDeferredCall(
            layerStore,
            zoom,
            2
        ))
        .collect(
            TelemetryCollector(
                2,
                layerStore,
                query
            ))
}

class SearchQueryCoroutine(zoom: Double, completion: Any?, layerStore: SimulationController, queryState: w0.v0_2<*>) :
    @Suppress("UNCHECKED_CAST")
    LaunchedBlock({ searchQueryCoroutine(queryState as MutableState<String?>, layerStore, zoom) })
