package widgets

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import app.tiles.Simulation
import ui.marker.MarkerData

/**
 * Pointer handlers over a map item, the map's simulation and its controller; [kind] picks the body. 2: dragging a
 * tile-map marker that is interactive (the marker renderer, RfuWifiContentLambda 8, puts it on such a marker's node):
 * the marker follows the pointer, the drag in pixels turned into map content coordinates at the present scale.
 */
class OverlayPointerHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            2 -> {
                val marker = first as MarkerData
                val simulation = second as Simulation
                awaitEachGesture {
                    val down = awaitFirstDown()
                    while (true) {
                        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                        if (!change.pressed) break
                        val delta = change.positionChange()
                        val scale = simulation.scale.doubleValue
                        marker.moveTo(
                            marker.offsetX.doubleValue() + delta.x / (simulation.width * scale),
                            marker.offsetY.doubleValue() + delta.y / (simulation.height * scale),
                        )
                        change.consume()
                    }
                }
            }
            else -> throw IllegalStateException("OverlayPointerHandler kind $kind")
        }
    }
}
