package com.seldetec.drtview.data

import android.content.Context
import ui.elements.OptionBase
import java.io.File

object AndroidTileCache {

    /**
     * The Long literal keeps the product at 2,147,483,648, which would overflow Int arithmetic.
     */
    const val MAX_BYTES = 2L * 1024 * 1024 * 1024  // 2 GB

    const val USER_AGENT = "DRTView-Android/1.0"

    /**
     * Volatile so the unlocked read in disk sees a published instance.
     */
    @Volatile
    private var instance: TileDiskCache? = null

    fun init(context: Context) {
        val dir = File(context.filesDir, "tilecache").also { it.mkdirs() }
        val cache = TileDiskCache(dir, USER_AGENT, MAX_BYTES, isProtected = MapSiteStore::covers, quadrants = AndroidTileQuadrants.INSTANCE)
        instance = cache
        // Trim the cache in the background so startup is not blocked
        OptionBase.schedule({ cache.trimToLimit() }, "TileCacheTrim")
    }

    // Lazily creates the shared cache if init has not run yet
    fun disk(context: Context): TileDiskCache {
        instance?.let { return it }
        // Checked again under the lock so racing callers end up sharing one instance.
        return synchronized(this) {
            instance ?: TileDiskCache(
                File(context.filesDir, "tilecache"),
                USER_AGENT,
                MAX_BYTES,
                isProtected = MapSiteStore::covers,
                quadrants = AndroidTileQuadrants.INSTANCE
            ).also { instance = it }
        }
    }
}
