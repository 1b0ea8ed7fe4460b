package tiles

import com.seldetec.drtview.data.EsriImagery
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.TileDiskCache
import com.seldetec.drtview.data.TileRequest
import loopback.TileServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Tile map imagery (job 3): the tile source MapScreenKt builds (key lookup m.r1_2 26, a disk cache) answers the
 * engine's (row, col, zoom) with the keyless imagery tile stored for zoom / col / row; here the tile came from the tile
 * server stand-in first, so the source reads it from disk and nothing reaches the imagery service.
 */
@RunWith(RobolectricTestRunner::class)
class TileSourceTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun engineTileComesFromTheImageryCache() {
        val context = RuntimeEnvironment.getApplication()
        SettingsStore.init(context)
        SettingsStore.setEsriApiKey("")
        // A cache of its own (the app's AndroidTileCache is one per process, and later tests use theirs).
        val cache = TileDiskCache(tmp.newFolder("tilecache"), "DRTView-Android/1.0")
        TileServer().use { server ->
            assertNotNull(cache.getOrFetch(TileRequest("${server.base()}/17/111/222.png", EsriImagery.PUBLIC_CACHE), 17, 222, 111))
        }
        val stored = cache.cached(TileRequest("", EsriImagery.PUBLIC_CACHE), 17, 222, 111) as pool.StreamTileSource
        val source = TileSource()
        source.source = m.r1_2(26)
        source.store = cache
        val tile = source.openTileStream(111, 222, 17) as pool.StreamTileSource
        assertArrayEquals(stored.source.stream.readBytes(), tile.source.stream.readBytes())
    }
}
