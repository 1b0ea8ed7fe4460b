package app.map

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.IntSize
import app.imageloader.Tile
import app.settings2.settled
import app.tiles.SimulationController
import com.seldetec.drtview.data.AndroidTileCache
import com.seldetec.drtview.data.GoogleLabels
import com.seldetec.drtview.data.SettingsStore
import kotlinx.coroutines.cancel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import java.io.File
import java.util.Locale
import javax.imageio.ImageIO

/**
 * Map labels (job 3): the tile map's label layer (MapScreenKt.drawMapLabels, composed as mapScreen composes it) puts the
 * label tiles over the map as a tile layer read through the app's disk cache, so the visible tile is drawn from the
 * cached label tile; switching the labels off in the settings takes the layer away. The label tile is put in the cache
 * beforehand (the label service is never called in a test).
 */
@RunWith(RobolectricTestRunner::class)
class MapLabelsTest {
    @Test
    fun labelLayerShowsCachedLabelsAndGoesWhenSwitchedOff() {
        val context = RuntimeEnvironment.getApplication()
        val labelsShown = SettingsStore.showMapLabels.value
        SettingsStore.toggleMapLabels(true)
        AndroidTileCache.init(context)
        // The label tile (half-zoom form, shown up to zoom 18.5) over map tile zoom 1, row 0, col 1, where the disk cache
        // keeps it (zoom/col/row), in the language the layer asks for.
        val language = GoogleLabels.INSTANCE.language(SettingsStore.appLanguage.value, Locale.getDefault().language)
        val png = File(context.filesDir, "tilecache/" + GoogleLabels.INSTANCE.cacheProvider(language) + "/1/1/0.png")
        png.parentFile!!.mkdirs()
        ImageIO.write(BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB), "png", png)
        val controller = SimulationController(1024, 1024) { top = 4.0; height = 0.5 }
        val view = ComposeView(context)
        try {
            // The flags mapScreen passes (8).
            view.setContent { c: Any?, _: Any? -> MapScreenKt.drawMapLabels(controller, 1.0, c as w0.i_2, 8); Unit }
            view.createComposition()
            controller.simulation.center.value = IntSize(256, 256)
            controller.simulation.updatePositions(256.0, 0.0)
            @Suppress("UNCHECKED_CAST")
            val drawn = { (controller.sink.tileRequestState.value as List<Tile>).filter { it.drawable != null } }
            assertTrue(settled { drawn().any { it.zoom == 1 && it.row == 0 && it.col == 1 && it.layerIds.size == 1 } })
            SettingsStore.toggleMapLabels(false)
            assertTrue(settled { controller.sink.layers.value.isEmpty() })
        } finally {
            view.disposeComposition()
            controller.scope.cancel()
            SettingsStore.toggleMapLabels(labelsShown)
        }
    }
}
