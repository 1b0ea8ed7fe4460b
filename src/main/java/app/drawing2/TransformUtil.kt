package app.drawing2

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import app.tiles.Simulation
import app.tiles.SimulationController
import kotlinx.coroutines.sync.Mutex

/**
 * The tile map's camera moves (the map callers' TransformUtil; MapFocusCoroutine imports the same functions): centre the
 * view on a point of the map (content coordinates 0..1), at once or animated, at the current or another scale. A packed
 * screen offset (two floats, x high) says where on the view the point lands, as fractions of the view size negated:
 * (-0.5, -0.5), the default, is the view's centre.
 */
object TransformUtil {
    /** Held by the map's camera savers and restorers around a move (MapScreenKt.persistMapState, restoreMapCamera). */
    @JvmField
    val mutex = Mutex()

    private val CENTRE: Long = pack(-0.5f, -0.5f)

    @JvmStatic
    fun getScale(controller: SimulationController): Double = controller.simulation.scale.doubleValue

    /** Centres the view on ([x], [y]) at the current scale, at once. */
    @JvmStatic
    fun transform(controller: SimulationController, x: Double, y: Double) = place(controller.simulation, x, y, CENTRE)

    /** Moves the view to ([x], [y]) at [scale] with [spec] (the map's search pin and camera follow). */
    @JvmStatic
    suspend fun transformAnimatedDefault(controller: SimulationController, x: Double, y: Double, scale: Double,
        spec: AnimationSpec<Float>?) = transformAnimated(controller.simulation, x, y, scale, spec, CENTRE)

    /** Places ([x], [y]) at [offset] on the view once the map has a scope (the form PathContinuation resumes). */
    @JvmStatic
    suspend fun transformSuspend(sim: Simulation?, x: Double, y: Double, offset: Long): Any? {
        val simulation = sim ?: return Unit
        simulation.awaitStart()
        place(simulation, x, y, offset)
        return Unit
    }

    /**
     * Animates scale and position together to [scale] with ([x], [y]) at [offset] (the form CoordinateContinuation
     * resumes); answers whether the move completed (false when cancelled).
     */
    @JvmStatic
    suspend fun transformAnimated(sim: Simulation?, x: Double, y: Double, scale: Double, spec: Any?, offset: Long): Any? {
        val simulation = sim ?: return false
        simulation.awaitStart()
        val startScale = simulation.scale.doubleValue
        val endScale = simulation.clampValue(scale)
        val startX = simulation.offsetX.doubleValue
        val startY = simulation.offsetY.doubleValue
        val (endX, endY) = offsetsFor(simulation, x, y, endScale, offset)
        @Suppress("UNCHECKED_CAST")
        return simulation.runSimulation {
            animate(0f, 1f, animationSpec = spec as? AnimationSpec<Float> ?: spring()) { fraction, _ ->
                Simulation.applyScale(simulation, startScale + (endScale - startScale) * fraction)
                simulation.updatePositions(startX + (endX - startX) * fraction, startY + (endY - startY) * fraction)
            }
        }
    }

    private fun place(simulation: Simulation, x: Double, y: Double, offset: Long) {
        val (offsetX, offsetY) = offsetsFor(simulation, x, y, simulation.scale.doubleValue, offset)
        simulation.updatePositions(offsetX, offsetY)
    }

    /** The view offsets (scaled content pixels at its left / top) that put content point ([x], [y]) at [offset]. */
    private fun offsetsFor(simulation: Simulation, x: Double, y: Double, scale: Double, offset: Long): Pair<Double, Double> {
        val fractionX = java.lang.Float.intBitsToFloat((offset shr 32).toInt())
        val fractionY = java.lang.Float.intBitsToFloat(offset.toInt())
        val view = simulation.getCenter()
        return Pair(x * simulation.width * scale + fractionX * view.width, y * simulation.height * scale + fractionY * view.height)
    }

    private fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
