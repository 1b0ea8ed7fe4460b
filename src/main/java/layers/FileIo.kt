package layers

import androidx.compose.ui.geometry.Offset
import app.tiles.SimulationController
import ui.overlay.Alignment
import ui.overlay.Anchor

/**
 * The tile map's marker calls (the engine's marker API under the names the map's coroutines use): a marker
 * (ui.marker.MarkerData) is kept by its id in the controller's marker state (SimulationController.stateHolder,
 * ChangeList kind 4), from which the renderer draws it at its place in map content coordinates (0..1).
 */
object FileIo {
    /**
     * Puts a marker [id] at ([x], [y]) that shows [content]: [relativeOffset] (a packed Offset) shifts it by a fraction
     * of its size, [zIndex] orders it. [defaults] is the Kotlin default-arguments mask of the call: the arguments this
     * call has no place for (absolute offset none, clickable, tap area the marker's size) keep their defaults.
     */
    @JvmStatic
    fun addLayer(map: SimulationController, id: String, x: Double, y: Double, relativeOffset: Long, zIndex: Float,
        content: () -> Unit, defaults: Int) {
        map.stateHolder.add(
            ui.overlay.LayoutNode(id, x, y, Offset(relativeOffset), Offset.Zero, zIndex, true, Offset(1f, 1f),
                Offset.Zero, Alignment.DEFAULT, Anchor.DEFAULT, content),
        )
    }

    /** Moves marker [id] to ([x], [y]); nothing happens when there is none. */
    @JvmStatic
    fun updateLayer(map: SimulationController, id: String, x: Double, y: Double) {
        map.stateHolder.update(id, x, y)
    }

    /** Takes marker [id] off the map; nothing happens when there is none. */
    @JvmStatic
    fun removeLayer(map: SimulationController, id: String) {
        map.stateHolder.remove(id)
    }
}
