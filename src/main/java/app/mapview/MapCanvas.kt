package app.mapview

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import app.imageloader.Tile
import app.tiles.SimulationController
import kotlin.math.pow

/**
 * The tile map's tile layer (missing from the first commit; MapScreenKt draws it under the map's gestures, markers and
 * paths, StreamViewKt.mapUi): the tiles the map's tile canvas holds now (TileCanvas.tileState, which its render tick
 * publishes) drawn at their place for the map's scale, offsets and turn, each at its fade-in opacity. A tile of
 * [Tile.zoom] L spans 256 * 2^(18 - L) content pixels (the content is 2^18 tiles of 256 px at zoom 18), row down, column
 * across; the view's left / top are the simulation's offsets in scaled content pixels.
 */
object MapCanvas {
    private const val TILE_SIZE = 256

    @JvmStatic
    fun render(map: SimulationController, modifier: Modifier?, composer: w0.i_2, changed: Int) {
        val tiles by map.sink.tileState.collectAsState()
        val simulation = map.simulation
        Canvas(modifier ?: Modifier.fillMaxSize()) {
            val scale = simulation.scale.doubleValue
            val left = simulation.offsetX.doubleValue
            val top = simulation.offsetY.doubleValue
            rotate(simulation.angle.floatValue) {
                for (item in tiles as List<*>) {
                    val tile = item as Tile
                    val image = tile.drawable ?: continue
                    val span = TILE_SIZE * 2.0.pow(ZoomLevels.baseLevel - tile.zoom) * scale
                    val topLeft = Offset((tile.col * span - left).toFloat(), (tile.row * span - top).toFloat())
                    scale((span / image.width).toFloat(), pivot = topLeft) {
                        drawImage(image, topLeft, alpha = tile.opacity.floatValue)
                    }
                }
            }
        }
    }
}
