// Stand-in for MapCompose's MapState (invented name mapview.MapViewState; markers in mapmarker, paths in
// mappath): holds the markers and paths placed on the map by id, in map world coordinates (0..1), and
// draws nothing.
package mapview

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import geometry.LineGeometry

class MapViewState {
    val markers = LinkedHashMap<String, Marker>()
    val paths = LinkedHashMap<String, Path>()

    class Marker(val id: String, val x: Double, val y: Double, val relativeOffset: Offset, val zIndex: Float, val content: () -> Unit)

    class Path(val id: String, val geometry: LineGeometry, val width: Dp, val color: Color, val fillColor: Color, val outlineWidth: Float)
}
