package app.map

import androidx.compose.runtime.snapshotFlow
import app.compose2.StateCell
import app.tiles.SimulationController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce

/**
 * Snapshot changes are collected only after they stay unchanged for one second.
 */
suspend fun CoroutineScope.collectDebounced(viewModel: SimulationController, schedule: Double, storeput: StateCell<*>, valmag: StateCell<*>, list: StateCell<*>) {
    snapshotFlow(SnapshotSource(viewModel, 0))
        .debounce(1000L) // 1 second debouncer
        .collect(RouteStateCollector(viewModel, schedule, storeput, valmag, list))
}

/** MapScreenKt's class form of [collectDebounced]: the camera is saved one second after it stops moving. */
class ResetCoroutine(viewModel: SimulationController, schedule: Double, storeput: w0.v0_2<*>, valmag: w0.v0_2<*>,
    list: w0.v0_2<*>, completion: Any?) :
    LaunchedBlock({
        collectDebounced(viewModel, schedule, storeput as StateCell<*>, valmag as StateCell<*>, list as StateCell<*>)
    })

/** MapScreenKt's DisposableEffect: when the map leaves the screen, its camera is saved (CancellableBinding's dispose). */
class ScaleCoroutine(private val map: SimulationController, private val zoom: Double, private val ready: w0.v0_2<*>,
    private val viewSize: w0.v0_2<*>, private val insets: w0.v0_2<*>) : db.d_2 {
    override fun invoke(scope: Any?): Any = CancellableBinding(map, zoom, ready, viewSize, insets)
}

/** What collectDebounced watches (kind 0): the camera as (centre x, centre y, scale); any change restarts the one-second wait. */
class SnapshotSource(private val subject: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val simulation = (subject as SimulationController).simulation
        return pa.f_2(simulation.momentumX.doubleValue, simulation.momentumY.doubleValue, simulation.scale.doubleValue)
    }
}
