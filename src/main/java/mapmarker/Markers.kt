@file:JvmName("Markers")

package mapmarker

import androidx.compose.ui.geometry.Offset
import app.tiles.SimulationController

/** The map's marker calls under the names VehicleCoroutine imports (one API: layers.FileIo over the marker state). */
fun SimulationController.addMarker(id: String, x: Double, y: Double, relativeOffset: Offset, zIndex: Float = 0f, content: () -> Unit) =
    layers.FileIo.addLayer(this, id, x, y, relativeOffset.packedValue, zIndex, content, 0)

fun SimulationController.removeMarker(id: String): Boolean = stateHolder.remove(id)
