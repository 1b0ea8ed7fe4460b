// Stand-in for MapCompose's marker API on the map state (mapview.MapViewState): add and remove by id.
@file:JvmName("Markers")

package mapmarker

import androidx.compose.ui.geometry.Offset
import mapview.MapViewState

fun MapViewState.addMarker(id: String, x: Double, y: Double, relativeOffset: Offset, zIndex: Float = 0f, content: () -> Unit) {
    markers[id] = MapViewState.Marker(id, x, y, relativeOffset, zIndex, content)
}

fun MapViewState.removeMarker(id: String): Boolean = markers.remove(id) != null
