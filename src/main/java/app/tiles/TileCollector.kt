package app.tiles

import app.imageloader.Tile
import app.imageloader.TileSpec
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * mode selects the collector: 0 watches zoomFlow, 1 watches mutableTileState, any other value
 * consumes updateChannel.
 */
class TileCollector(private val owner: TileCanvas, private val mode: Int) {
    suspend fun run() {
        when (mode) {
            // collectLatest cancels this block when a newer callback arrives, so requests for a
            // superseded viewport stop partway.
            0 -> owner.zoomFlow.collectLatest { callback ->
                if (callback == null) return@collectLatest
                val visibleTiles = callback.visibleTiles
                @Suppress("UNCHECKED_CAST")
                for (entry in (visibleTiles.tileMatrix as Map<Int, IntRange>).entries) {
                    for (x in entry.value) {
                        val tile = Tile(
                            visibleTiles.level,
                            entry.key,
                            x,
                            visibleTiles.subSample,
                            callback.layerIds,
                            callback.opacities
                        )
                        // only request tiles that are not already pending
                        if (!owner.pendingTiles.contains(tile)) {
                            // send suspends while the channel cannot accept more.
                            owner.requestChannel.send(TileSpec(visibleTiles.level, entry.key, x, visibleTiles.subSample))
                        }
                    }
                }
                Unit
            }
            // The tile list the render tick publishes becomes the snapshot state the map composes its tiles from
            // (the first commit's SharedLambda 12).
            1 -> owner.mutableTileState.collectLatest { tiles -> @Suppress("UNCHECKED_CAST") owner.tileRequestState.setValue(tiles as List<Any>) }
            else -> TileCanvas.consumeRequests(owner, owner.updateChannel)
        }
    }
}

/** TileCanvas's name for its three tile coroutines (its kind is TileCollector's mode), launched in the canvas's scope. */
class CommandResult(private val owner: TileCanvas, completion: Any?, private val mode: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = TileCollector(owner, mode).run()
}

/**
 * The tile engine's loader (nothing in the first commit reads TileCanvas's requests): for the current layers, up to
 * the canvas's parallelism ([TileCanvas.options]) workers take the requested tiles off requestChannel, read each layer's
 * image from its provider and send the tile, its layers drawn one over the other at their opacities, back on
 * updateChannel. New layers restart the workers and re-run the current query with them.
 */
class TileLoader(private val canvas: TileCanvas) {
    suspend fun run() {
        canvas.layers.collectLatest { layers ->
            canvas.zoomFlow.value?.let { canvas.showVisibleTiles(it.visibleTiles) }
            kotlinx.coroutines.coroutineScope {
                repeat(canvas.options.parallelism) {
                    launch(canvas.options.dispatcher) {
                        for (spec in canvas.requestChannel) {
                            load(spec, layers)?.let { canvas.updateChannel.send(it) }
                        }
                    }
                }
            }
        }
    }

    /** The tile at [spec] over [layers], or null when no layer has an image there. */
    fun load(spec: TileSpec, layers: List<app.imageloader.Layer>): Tile? {
        val options = android.graphics.BitmapFactory.Options().apply { inSampleSize = 1 shl spec.subSample }
        var image: android.graphics.Bitmap? = null
        var painter: android.graphics.Canvas? = null
        for (layer in layers) {
            // The providers' parameters are (row, col, zoom) in this order (tiles.TileSource: level/row/col by name).
            val stream = try {
                layer.tileStreamProvider.openTileStream(spec.row, spec.col, spec.zoom)
            } catch (e: java.io.IOException) {
                null
            }
            val bitmap = (stream as? pool.StreamTileSource)?.source?.stream?.use {
                android.graphics.BitmapFactory.decodeStream(it, null, options)
            } ?: continue
            // An opaque bottom layer is the tile's image itself; anything over it (or a translucent bottom) is drawn on
            // a copy.
            if (image == null) {
                if (layer.alpha >= 1f) {
                    image = bitmap
                    continue
                }
                image = android.graphics.Bitmap.createBitmap(bitmap.width, bitmap.height, android.graphics.Bitmap.Config.ARGB_8888)
            } else if (painter == null) {
                image = image.copy(android.graphics.Bitmap.Config.ARGB_8888, true)
            }
            val target = image!!
            val over = painter ?: android.graphics.Canvas(target).also { painter = it }
            val paint = android.graphics.Paint().apply { alpha = (layer.alpha * 255).toInt().coerceIn(0, 255) }
            over.drawBitmap(bitmap, null, android.graphics.Rect(0, 0, target.width, target.height), paint)
        }
        val drawn = image ?: return null
        return Tile(spec.zoom, spec.row, spec.col, spec.subSample, layers.map { it.id }, ArrayList(layers.map { it.alpha }))
            .also { it.drawable = app.graphics.Gesture(drawn) }
    }
}
