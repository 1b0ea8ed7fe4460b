package app.map

import androidx.compose.ui.unit.IntSize
import app.imageloader.Tile
import app.settings2.settled
import app.tiles.SimulationController
import com.seldetec.drtview.data.AndroidTileCache
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Map labels (job 3): the label layer coroutine (as MapScreenKt.drawMapLabels launches it) puts the label tiles over the
 * map as a tile layer read through the app's disk cache; the visible tile is drawn from the cached label tile. With the
 * labels switched off the layer goes and its id is cleared. The label tile is put in the cache beforehand (the label
 * service's hosts are never called in a test).
 */
@RunWith(RobolectricTestRunner::class)
class MapLabelsTest {
    @Test
    fun labelLayerShowsCachedLabelsAndGoesWhenSwitchedOff() {
        val context = RuntimeEnvironment.getApplication()
        AndroidTileCache.init(context)
        // The English label tile over map tile zoom 1, row 0, col 1, where the disk cache keeps it (zoom/col/row).
        val png = File(context.filesDir, "tilecache/google_labels_nopoi_en/1/1/0.png").apply { parentFile!!.mkdirs() }
        ImageIO.write(BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB), "png", png)
        val controller = SimulationController(1024, 1024) { top = 4.0; height = 0.5 }
        val layerId = w0.j_2.static_<String?>(null)
        val showLabels = w0.j_2.static_(true)
        val halfZoomTiles = w0.j_2.static_(false)
        val run = { TileCacheCoroutine(controller, context, "en", layerId, showLabels, halfZoomTiles, null).invoke(controller.scope, null) }
        try {
            run()
            val id = layerId.value!!
            controller.simulation.center.value = IntSize(256, 256)
            controller.simulation.updatePositions(256.0, 0.0)
            @Suppress("UNCHECKED_CAST")
            val drawn = { (controller.sink.tileRequestState.value as List<Tile>).filter { it.drawable != null } }
            assertTrue(settled { drawn().any { it.zoom == 1 && it.row == 0 && it.col == 1 && it.layerIds == listOf(id) } })
            showLabels.value = false
            run()
            assertNull(layerId.value)
            assertEquals(emptyList<Any>(), controller.sink.layers.value)
        } finally {
            controller.scope.cancel()
        }
    }
}
