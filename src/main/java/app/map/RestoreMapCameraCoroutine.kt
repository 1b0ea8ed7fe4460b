package app.map

import androidx.compose.runtime.MutableState
import app.drawing2.TransformUtil
import app.tiles.Simulation
import app.tiles.SimulationController
import com.seldetec.drtview.data.SettingsStore
import kotlin.math.min
import mapui.latLngToWorld
import kotlinx.coroutines.flow.first

/**
 * Restores the last saved map position and zoom, then marks the camera as restored.
 */
suspend fun restoreMapCamera(viewModel: SimulationController, density: Double, stateHolder: MutableState<Boolean>) {
  val settingsStore = SettingsStore
  // Each first() suspends until that setting has emitted a value.
  val lat = settingsStore.lastMapLatitudeFlow.first()
  val lon = settingsStore.lastMapLongitudeFlow.first()
  val zoom = settingsStore.lastMapZoomFlow.first()

  // Zoom is capped at 18, so a saved 20 restores as 18 and a saved 12 stays 12.
  val worldScale = min(zoom.toDouble(), 18.0)
  val targetScale = MercatorUtil.worldToPixel(worldScale, density)

  val mutex = TransformUtil.mutex
  Simulation.applyScale(viewModel.simulation, targetScale)
  val worldCoords = latLngToWorld(lat, lon)
  TransformUtil.transform(viewModel, worldCoords.first, worldCoords.second)

  // Set last, so if any step above throws, the camera is not marked as restored.
  stateHolder.value = true
}

/** MapScreenKt's class form of [restoreMapCamera] (the LaunchedEffect that puts the saved camera back and marks the map ready). */
class ZoomCoroutine(density: Double, completion: Any?, viewModel: SimulationController, stateHolder: w0.v0_2<*>) :
    LaunchedBlock({
        @Suppress("UNCHECKED_CAST")
        restoreMapCamera(viewModel, density, stateHolder as MutableState<Boolean>)
    })
