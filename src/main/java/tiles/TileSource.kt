package tiles

import com.seldetec.drtview.data.EsriImagery
import com.seldetec.drtview.data.TileDiskCache
import app.coroutines.flow.NullaryFunction as ProviderLookup
import pool.v_2
import app.imageloader.TileStreamProvider
import java.io.FileNotFoundException

/**
 * The tile map's imagery source (the form MapScreenKt makes: no arguments, then source = the key lookup and store = the
 * disk cache). The class's other R8-merged kinds (extension lookup, path parser, usage counts, registry) wait in
 * TileSourceMovedCases: nothing in the program builds them yet.
 */
open class TileSource : TileStreamProvider {

    @JvmField
    var source: Any? = null

    @JvmField
    var store: Any? = null

    /** The linked-entry form (ChangeList kind 2's list, built by nothing yet): the following entry and this one's value. */
    @JvmField
    var next: Any? = null

    @JvmField
    var value: Any? = null

    constructor()

    @Throws(FileNotFoundException::class)
    override fun openTileStream(level: Int, row: Int, col: Int): v_2? {
        // The argument order here (col, level, row) differs from getOrFetch (col, row, level).
        val request = EsriImagery.tile((source as ProviderLookup).invoke() as String, col, level, row)
        val cache = store as TileDiskCache

        cache.getOrFetch(request, col, row, level)?.let { return it }
        // A miss in the public tile store is retried, except for the "arcgis_satellite" provider,
        // which returns null.
        return if (request.cacheProvider == "arcgis_satellite") null else cache.getOrFetch(EsriImagery.publicTile(col, level, row), col, row, level)

    }
}
