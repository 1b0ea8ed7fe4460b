/*
 * Exercises TileDiskCache against a local tile server that counts requests per path. A tile
 * fetched twice reaches the server once and is then readable through cached. A missing path gives
 * null from both getOrFetch and cached.
 */
package com.seldetec.drtview.data

import loopback.TileServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** Map tiles (job 17): a tile is fetched once, then served from the disk cache; non-images are not stored. */
class TileDiskCacheTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun tileFetchedOnceThenServedFromDisk() {
        TileServer().use { server ->
            val cache = TileDiskCache(tmp.newFolder("tiles"), "DRTView-Android/1.0")
            val request = TileRequest("${server.base()}/12/3490/1588.png", "test")
            assertNotNull(cache.getOrFetch(request, 12, 3490, 1588))
            assertNotNull(cache.getOrFetch(request, 12, 3490, 1588))
            // One hit after two getOrFetch calls shows the second call was answered from the tiles
            // folder.
            assertEquals(1, server.hits("/12/3490/1588.png"))
            assertNotNull(cache.cached(request, 12, 3490, 1588))
        }
    }

    @Test
    fun notFoundIsNotCached() {
        TileServer().use { server ->
            val cache = TileDiskCache(tmp.newFolder("tiles"), "DRTView-Android/1.0")
            val request = TileRequest("${server.base()}/missing", "test")
            // A null result here means nothing was written, so cached finds no file either.
            assertNull(cache.getOrFetch(request, 1, 0, 0))
            assertNull(cache.cached(request, 1, 0, 0))
        }
    }
}
