package app.tiles

import androidx.compose.ui.unit.IntSize
import app.imageloader.Tile
import app.settings2.settled
import audiofocus.CloseSuppressor
import com.seldetec.drtview.data.EsriImagery
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.TileDiskCache
import kotlinx.coroutines.cancel
import loopback.TileServer
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tiles.TileSource

/**
 * Tile map (job 3): the map's controller with the imagery source as its tile layer (as MapScreenKt builds it: TileSource
 * over the app's disk cache; the imagery service here is the tile server stand-in) is given a view; its render pass turns the view
 * into the visible tiles at the map's scale, the loader reads them and the tile, with its image, reaches the state the
 * map draws. Panning on brings the next tile.
 */
@RunWith(RobolectricTestRunner::class)
class TileMapTest {
    @get:Rule val tmp = TemporaryFolder()
    private val defaultBase = EsriImagery.publicBase

    @Test
    fun visibleTilesReachTheCanvasState() {
        val context = RuntimeEnvironment.getApplication()
        SettingsStore.init(context)
        SettingsStore.setEsriApiKey("")
        val server = TileServer()
        EsriImagery.publicBase = server.base()
        val source = TileSource()
        source.source = m.r1_2(26)
        source.store = TileDiskCache(tmp.newFolder("tilecache"), "DRTView-Android/1.0")
        // A 1024-pixel map (levels 0..2) at half scale: level 1, whose 256-pixel tiles each fill the 256-pixel view.
        val controller = SimulationController(1024, 1024) { top = 4.0; height = 0.5 }
        try {
            CloseSuppressor.addTileLayer(controller, source)
            controller.simulation.center.value = IntSize(256, 256)
            controller.simulation.updatePositions(0.0, 0.0)
            @Suppress("UNCHECKED_CAST")
            val tiles = { (controller.sink.tileRequestState.value as List<Tile>).filter { it.drawable != null }.map { Triple(it.zoom, it.row, it.col) } }
            assertTrue(settled { tiles() == listOf(Triple(1, 0, 0)) })
            // One view to the right: the next tile of the row.
            controller.simulation.updatePositions(256.0, 0.0)
            assertTrue(settled { Triple(1, 0, 1) in tiles() })
            // Both came from the imagery service over HTTP.
            assertTrue(server.hits("/1/0/0") > 0 && server.hits("/1/0/1") > 0)
        } finally {
            controller.scope.cancel()
            server.close()
            EsriImagery.publicBase = defaultBase
        }
    }
}
