package app.lambdas

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.tiles.GestureHandler
import app.tiles.Simulation

/**
 * The app's R8 lambda group app.lambdas.SimulationInputLambda: pointer-input handlers over a [Simulation], by kind.
 * 6: the tile map's taps (WindowHelper.renderAnchored): a press released within the touch slop is a click, one held
 * for the long-press time (400 ms) a long press. The point goes to the map's content coordinates (0..1); the
 * markers and paths under it get the gesture first (GestureHandler: click 0, long press 1), else the map's own
 * handler (SimulationController.leftPanel for a click, rightPanel for a long press) gets the point.
 */
class SimulationInputLambda(val kind: Int, val first: Any?) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            6 -> {
                val simulation = first as Simulation
                val slop = 8f * density
                awaitEachGesture {
                    val down = awaitFirstDown()
                    var longPressed = false
                    while (true) {
                        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                        // A move past the slop makes it a drag (the pan handler's), not a tap.
                        if ((change.position - down.position).getDistance() > slop) break
                        if (!longPressed && change.uptimeMillis - down.uptimeMillis >= LONG_PRESS_MS) {
                            longPressed = true
                            gesture(simulation, change.position, 1)
                        }
                        if (!change.pressed) {
                            if (!longPressed) gesture(simulation, change.position, 0)
                            change.consume()
                            break
                        }
                    }
                }
            }
            else -> throw IllegalStateException("app.lambdas.SimulationInputLambda kind $kind")
        }
    }

    private fun gesture(simulation: Simulation, position: Offset, type: Int) {
        simulation.toScreenPoint(position) { x, y ->
            val taken = simulation.rotatePoint(x, y) { px, py -> GestureHandler(simulation, x, y, type).invoke(px, py) as Boolean }
            if (!taken) {
                val host = simulation.host
                (if (type == 0) host.leftPanel else host.rightPanel).invoke(x, y)
            }
        }
    }

    companion object {
        const val LONG_PRESS_MS = 400L
    }
}
