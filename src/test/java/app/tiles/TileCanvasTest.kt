package app.tiles

import app.imageloader.Layer
import app.imageloader.Tile
import app.imageloader.Viewport
import app.settings2.settled
import com.seldetec.drtview.data.EsriImagery
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.TileDiskCache
import com.seldetec.drtview.data.TileRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import loopback.TileServer
import media.ps.TileSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tiles.TileSource

/**
 * Tile map (job 3): the engine's fetch for a viewport (TileCanvas.fetchTiles: the visible tiles at the map's scale,
 * then the query with the canvas's layers) has the loader read the visible tile from the map's imagery source (the
 * app's disk cache, filled from the tile server stand-in) and the tile, with its image, reaches the state the map draws.
 */
@RunWith(RobolectricTestRunner::class)
class TileCanvasTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun visibleTileReachesTheCanvasState() {
        val context = RuntimeEnvironment.getApplication()
        SettingsStore.init(context)
        SettingsStore.setEsriApiKey("")
        val cache = TileDiskCache(tmp.newFolder("tilecache"), "DRTView-Android/1.0")
        TileServer().use { server ->
            cache.getOrFetch(TileRequest("${server.base()}/1/0/0.png", EsriImagery.PUBLIC_CACHE), 1, 0, 0)
        }
        val source = TileSource()
        source.source = m.r1_2(26)
        source.store = cache
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        try {
            // A 1024-pixel map (levels 0..2) seen at half scale: level 1, whose tile (0, 0) fills the 256-pixel view.
            val settings = TileSettings(1024, 1024, 0) {}
            settings.scale = 0.5
            val canvas = TileCanvas(scope, settings)
            canvas.layers.value = listOf(Layer("imagery", source, 1f))
            val viewport = Viewport().apply { right = 256; bottom = 256 }
            scope.launch { canvas.fetchTiles(viewport) }
            @Suppress("UNCHECKED_CAST")
            val tiles = { canvas.tileRequestState.value as List<Tile> }
            assertTrue(settled { tiles().any { it.drawable != null } })
            assertEquals(listOf(Triple(1, 0, 0)), tiles().map { Triple(it.zoom, it.row, it.col) })
            assertEquals(256, tiles()[0].drawable!!.bitmap.width)
        } finally {
            scope.cancel()
        }
    }
}
