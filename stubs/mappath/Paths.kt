// Stand-in for MapCompose's path API on the map state (mapview.MapViewState): a builder of points in world
// coordinates, and paths added and removed by id.
@file:JvmName("Paths")

package mappath

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import geometry.LineGeometry
import mapview.MapViewState

class PathBuilder {
    private val xs = ArrayList<Double>()
    private val ys = ArrayList<Double>()

    fun addPoint(x: Double, y: Double): PathBuilder {
        xs.add(x)
        ys.add(y)
        return this
    }

    /** The path, or null when it has fewer than two points. */
    fun build(): LineGeometry? = if (xs.size < 2) null else LineGeometry(xs.toDoubleArray(), ys.toDoubleArray())
}

fun MapViewState.makePathBuilder(): PathBuilder = PathBuilder()

fun MapViewState.addPath(id: String, geometry: LineGeometry, width: Dp, color: Color, fillColor: Color, outlineWidth: Float = 0f) {
    paths[id] = MapViewState.Path(id, geometry, width, color, fillColor, outlineWidth)
}

fun MapViewState.removePath(id: String): Boolean = paths.remove(id) != null
