package app.map

import androidx.compose.runtime.snapshotFlow
import app.compose2.StateCell
import app.tiles.SimulationController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce

/**
 * Snapshot changes are collected only after they stay unchanged for one second.
 */
suspend fun CoroutineScope.collectDebounced(viewModel: SimulationController, schedule: Double, storeput: StateCell, valmag: StateCell, list: StateCell) {
    snapshotFlow(SnapshotSource(viewModel, 0))
        .debounce(1000L) // 1 second debouncer
        .collect(RouteStateCollector(viewModel, schedule, storeput, valmag, list))
}
