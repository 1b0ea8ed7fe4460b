package app.datastore

import app.tiles.SimulationController
import app.vehicle2.MainViewModel
import app.vehicle2.PlaySystemTtsRes

/**
 * kind chooses how subject is cast; a subject of another type throws ClassCastException, and any
 * kind outside 0 to 4 uses the last branch. Kind 4 is the tile map's render pass (SimulationController's 18 ms
 * throttle): the viewport from the simulation's offsets, size and angle, then the canvas fetches its tiles. Kinds 0-3
 * wait in ResumableTaskMovedCases.kt (nothing constructs them; their names are declared nowhere).
 */
class ResumableTask(private val kind: Int, private val subject: Any?) {
    suspend fun run(): Any? = when (kind) {
        4 -> {
            val controller = subject as SimulationController
            val sim = controller.simulation
            var viewport = controller.viewport
            // apply changes the same viewport object: the view's size (an IntSize) from the offsets on, e.g. a view of
            // 80 x 48 at offset (10, 20) gives right 90 and bottom 68.
            viewport = viewport.apply {
                left = sim.offsetX.doubleValue.toInt()
                top = sim.offsetY.doubleValue.toInt()
                right = left + sim.getCenter().width
                bottom = top + sim.getCenter().height
                // degrees to radians
                angleRad = sim.angle.floatValue * 0.017453292f
            }
            // The tiles are resolved at the scale the viewport is in.
            controller.inputSource.scale = sim.scale.doubleValue
            controller.sink.fetchTiles(viewport)
            Unit
        }
        else -> (subject as MainViewModel).ttsEvents.emit(PlaySystemTtsRes())
    }
}
