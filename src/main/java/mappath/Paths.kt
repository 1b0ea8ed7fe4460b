@file:JvmName("Paths")

package mappath

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.tiles.PathState
import app.tiles.SimulationController
import geometry.LineGeometry

/** The map's path calls under the names VehicleCoroutine imports: points in map world coordinates (0..1), kept by id in
 *  the controller's path state (SimulationController.clock) as app.maplayers.Lists keeps them. */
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

fun SimulationController.makePathBuilder(): PathBuilder = PathBuilder()

/** Draws [geometry] under [id] ([width] taken as px, as app.maplayers.Lists takes a path's width). */
fun SimulationController.addPath(id: String, geometry: LineGeometry, width: Dp, color: Color, fillColor: Color, outlineWidth: Float = 0f) =
    clock.put(PathState.PathData(id, geometry.xs.indices.map { geometry.xs[it] to geometry.ys[it] }, width.value,
        color.value.toLong(), fillColor.value.toLong(), 0f, false))

fun SimulationController.removePath(id: String): Boolean = clock.has(id).also { clock.remove(id) }
