package app.tiles

import app.imageloader.Tile
import app.imageloader.TileSpec
import kotlinx.coroutines.flow.collectLatest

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
