package app.telemetry2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.map.LaunchedBlock
import app.tiles.SimulationController
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/**
 * The tile map's control clock (MapScreenKt's LaunchedEffect on the map): while the map is shown, each move of its
 * camera (centre or scale) that no focus of the app's own is driving ([focusInFlight] empty) is the user's, and stamps
 * [lastMapControlTime] with the time; the camera follow (CameraFollowCoroutine) animates to a new place only 5 s after it.
 */
suspend fun mapControlClock(map: SimulationController, focusInFlight: AtomicReference<*>,
    lastMapControlTime: MutableState<Long>) {
    val simulation = map.simulation
    snapshotFlow { Triple(simulation.offsetX.doubleValue, simulation.offsetY.doubleValue, simulation.scale.doubleValue) }
        .distinctUntilChanged()
        .drop(1)
        .collect { if (focusInFlight.get() == null) lastMapControlTime.value = System.currentTimeMillis() }
}

/** The class form MapScreenKt builds (the map, the shared focus holder, the last-control time state). */
class TaskCoroutine(map: SimulationController, focusInFlight: AtomicReference<*>, lastMapControlTime: w0.v0_2<*>,
    completion: Any?) :
    LaunchedBlock({
        @Suppress("UNCHECKED_CAST")
        mapControlClock(map, focusInFlight, lastMapControlTime as MutableState<Long>)
    })
