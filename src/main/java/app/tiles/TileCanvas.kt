package app.tiles

import androidx.lifecycle.j_2
import animation.SuspendTask
import audiofocus.CloseSuppressor
import app.core.IoDispatchers
import app.tiles.TileKeys as FileIo
import app.imageloader.Layer
import app.imageloader.ParallelLimiter
import app.imageloader.Tile
import app.imageloader.Viewport
import app.imageloader.VisibleTiles
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.ps.TileSettings
import java.util.LinkedHashSet
import kotlin.math.pow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.runtime.Composable

class TileCanvas(scope: CoroutineScope, val settings: TileSettings) {

    companion object {
        // Last index at a level [level] steps finer that still lies within index [row].
        fun lastIndexAtLevel(row: Int, level: Int): Int = ((row + 1) * 2.0.pow(level).toInt()) - 1

        fun containsTile(visible: VisibleTiles, tile: Tile): Boolean {
            if (visible.level != tile.zoom) {
                return false
            }
            // A row missing from the matrix is not visible. Column bounds are inclusive.
            val rows = visible.tileMatrix[tile.row] as IntRange? ?: return false
            if (visible.subSample != tile.subSample) {
                return false
            }
            return tile.col in (rows.first..rows.last)
        }

        @JvmStatic
        suspend fun consumeRequests(canvas: TileCanvas, channel: ReceiveChannel<Tile>) {
            for (tile in channel) {
                // While no query is set, requests are dropped without scheduling removal.
                val query = canvas.zoomFlow.value ?: continue
                val visible = query.visibleTiles
                val layerIds = query.layerIds
                val opacities = query.opacities
                if (containsTile(visible, tile) && !canvas.pendingTiles.contains(tile) && layerIds == tile.layerIds && tile.opacities == opacities) {
                    val tileKey = FileIo.tileKey(tile)
                    val previous = canvas.tileIndex[tileKey]
                    // A tile replacing one with different layers or opacities keeps the old tile
                    // as parent and starts opaque. Otherwise it fades in from tolerance.
                    if (previous == null || (previous.layerIds == tile.layerIds && previous.opacities == tile.opacities)) {
                        tile.opacity.setValue(canvas.tolerance)
                    } else {
                        tile.parent = previous
                        tile.opacity.setValue(1f)
                    }
                    canvas.pendingTiles.add(tile)
                    // Every request, accepted or not, also triggers the debounced pass.
                    canvas.periodicChannel.trySend(Unit)
                } else {
                    canvas.scheduleRemoval(tile)
                }
                canvas.debounceChannel.trySend(Unit)
            }
        }
    }

    val scope: CoroutineScope
    val tileRequestState = w0.j_2.static_(emptyList<Any>())
    var tileIndex: Map<Int, Tile> = emptyMap()
    val mutableTileState: MutableStateFlow<Any?> = MutableStateFlow(emptyList<Any>())
    val tileState: StateFlow<Any?> = mutableTileState.asStateFlow()
    val requestChannel = Channel<app.imageloader.TileSpec>()
    val updateChannel = Channel<Tile>()
    val zoomFlow: MutableStateFlow<TileQuery?> = MutableStateFlow(null)
    val tolerance = 0.07f
    val cacheState = w0.j_2.static_(null)
    /**
     * Unlimited, so trySend from scheduleRemoval cannot fail for lack of room.
     */
    val removeChannel = Channel<Tile>(Channel.UNLIMITED)
    val debounceChannel: Channel<Unit>
    val periodicChannel: Channel<Unit>
    val pendingTiles = LinkedHashSet<Tile>()
    val options = ParallelLimiter(6, false)
    /**
     * The map's tile layers, bottom first (MapScreenKt adds the imagery layer through CloseSuppressor.addTileLayer; the
     * map settings add and drop others, TileCacheCoroutine / TelemetryCollector, through CloseSuppressor.setLayers):
     * their ids and opacities make the query a tile must match, their providers give the tiles' images (TileLoader).
     */
    @JvmField
    val layers = MutableStateFlow<List<Layer>>(emptyList())

    init {
        val dispatcher: CoroutineDispatcher =
            IoDispatchers.ioDispatcher.limitedParallelism(1, "TileCanvasThread")
        this.scope = CoroutineScope(scope.coroutineContext + dispatcher)
        // Signals sent here are handled at most once per 400 ms.
        val channel = Channel<Unit>(Channel.CONFLATED)
        // Conflated plus debounce: a burst of signals collapses into one pass 400 ms after the
        // last signal. (The first commit's StateCollector 3 collected by CollectTask 27.)
        val flow = channel.receiveAsFlow().debounce(400L)
        this.scope.launch { flow.collect { settledPass() } }
        this.debounceChannel = channel
        // The render tick (the first commit's PeriodicTicker 1): at most once per 34 ms.
        this.periodicChannel = CloseSuppressor.periodic(this.scope, 34L, RenderTick(this))
        this.scope.launch(block = CommandResult(this, null, 0))
        this.scope.launch(block = CommandResult(this, null, 1))
        this.scope.launch(block = CommandResult(this, null, 2))
        this.scope.launch(Dispatchers.Main, block = SuspendTask(this, null, 13))
        // The tile loader: the requested tiles' images from the layers' providers, back on updateChannel.
        this.scope.launch { TileLoader(this@TileCanvas).run() }
    }

    /**
     * The fetch's second half (androidx.lifecycle.j_2 case 13, on the tile thread): [visible] with the current layers'
     * ids and opacities becomes the query (TileCollector mode 0 requests what is missing), tiles that no longer fit are
     * dropped, and the render tick runs.
     */
    fun showVisibleTiles(visible: VisibleTiles) {
        val current = layers.value
        val layerIds: List<String?> = current.map { it.id }
        val opacities = ArrayList(current.map { it.alpha })
        zoomFlow.value = TileQuery(visible, layerIds, opacities)
        updateVisibleTiles(visible, layerIds, opacities, false)
        periodicChannel.trySend(Unit)
    }

    /**
     * The debounced pass, 400 ms after the last tile request: with the current query, tiles of other levels are pruned
     * too (updateVisibleTiles with pruneOtherLevels set), then the tile list is published.
     */
    fun settledPass() {
        val query = zoomFlow.value ?: return
        updateVisibleTiles(query.visibleTiles, query.layerIds, query.opacities, true)
        publishTiles()
    }

    /** The render tick's work: the tiles held now, in their order, become the tile state the renderer collects. */
    fun publishTiles() {
        // A tile fades in: each tick raises its opacity by [tolerance] and asks for another tick until it is opaque; an
        // opaque tile no longer needs the parent it replaced.
        var fading = false
        for (tile in pendingTiles) {
            val opacity = tile.opacity.floatValue
            if (opacity < 1f) {
                tile.opacity.setValue(minOf(1f, opacity + tolerance))
                fading = true
            } else {
                tile.parent = null
            }
        }
        mutableTileState.value = pendingTiles.toList()
        if (fading) periodicChannel.trySend(Unit)
    }

    fun scheduleRemoval(tile: Tile) {
        tile.opacity.setValue(0f)
        removeChannel.trySend(tile)
    }

    suspend fun fetchTiles(viewport: Viewport) {
        // Visible tiles are computed on Main, then applied on the single-threaded tile scope.
        @Suppress("UNCHECKED_CAST")
        val visible = withContext(Dispatchers.Main, j_2(this@TileCanvas, viewport, null, 14) as suspend CoroutineScope.() -> Any?) as VisibleTiles
        @Suppress("UNCHECKED_CAST")
        withContext(scope.coroutineContext, j_2(this@TileCanvas, visible, null, 13) as suspend CoroutineScope.() -> Any?)
    }

    fun updateVisibleTiles(
        visible: VisibleTiles,
        layerIds: List<String?>,
        opacities: ArrayList<Float>,
        pruneOtherLevels: Boolean,
    ) {
        val level = visible.level
        val subSample = visible.subSample
        val matchingKeys = LinkedHashSet<Int>()
        val iterator = pendingTiles.iterator()
        while (iterator.hasNext()) {
            val tile: Tile = iterator.next()
            if (layerIds == tile.layerIds && opacities == tile.opacities) {
                matchingKeys.add(FileIo.tileKey(tile))
            }
            // Tiles at the current level count as covered; others must overlap the visible area.
            if (layerIds.isNotEmpty() && (tile.zoom == level || coversTile(visible, tile))) {
                // At the current level and subsample, a tile leaves the set once it is off screen.
                if (tile.zoom == level && tile.subSample == subSample && !containsTile(visible, tile)) {
                    iterator.remove()
                    scheduleRemoval(tile)
                }
            } else {
                iterator.remove()
                scheduleRemoval(tile)
            }
        }
        // A tile with stale layers or opacities is dropped when a current tile shares its key. It
        // is not scheduled for removal, so it is not faded here.
        val iterator2 = pendingTiles.iterator()
        while (iterator2.hasNext()) {
            val tile: Tile = iterator2.next()
            if (layerIds != tile.layerIds || opacities != tile.opacities) {
                if (matchingKeys.contains(FileIo.tileKey(tile))) {
                    iterator2.remove()
                }
            }
        }
        if (pruneOtherLevels && (if (options.active) 1 else 0) != 0) {
            val iterator3 = pendingTiles.iterator()
            while (iterator3.hasNext()) {
                val tile: Tile = iterator3.next()
                val zoom = tile.zoom
                val tileSubSample = tile.subSample
                if (zoom == level && tileSubSample == subSample && (tile.layerIds != layerIds || tile.opacities != opacities)) {
                    iterator3.remove()
                    scheduleRemoval(tile)
                }
                if ((zoom != level && tileSubSample == 0) || (zoom == 0 && tileSubSample != subSample)) {
                    iterator3.remove()
                    scheduleRemoval(tile)
                }
            }
        }
        // Rebuilt after pruning. Tiles sharing a key keep only the last in iteration order.
        tileIndex = pendingTiles.associateBy { FileIo.tileKey(it) }
    }

    private fun coversTile(visible: VisibleTiles, tile: Tile): Boolean {
        var covered = false
        if (tile.zoom != visible.level) {
            @Suppress("UNCHECKED_CAST")
            val tileMatrix = visible.tileMatrix as Map<Int, IntRange>
            val minRow = qa.f_2.I(tileMatrix.keys) as Int? ?: return false
            val maxRow = tileMatrix.keys.maxOrNull() ?: return false
            @Suppress("UNCHECKED_CAST")
            val firstCol = (qa.f_2.A(tileMatrix.entries) as Map.Entry<Int, IntRange>?)?.value?.first ?: return false
            @Suppress("UNCHECKED_CAST")
            val lastCol = (qa.f_2.A(tileMatrix.entries) as Map.Entry<Int, IntRange>?)?.value?.last ?: return false
            val zoom = tile.zoom
            val level = visible.level
            // Finer tile: the visible span is scaled up to its level. Example: two levels finer,
            // visible rows 1..2 become rows 4..11.
            if (zoom > level) {
                val levelDiff = tile.zoom - level
                val firstRowAtLevel = minRow * 2.0.pow(levelDiff).toInt()
                val lastRowAtLevel = lastIndexAtLevel(maxRow, levelDiff)
                val firstColAtLevel = firstCol * 2.0.pow(levelDiff).toInt()
                val lastColAtLevel = lastIndexAtLevel(lastCol, levelDiff)
                if (firstRowAtLevel <= tile.row && tile.row <= lastRowAtLevel) {
                    if (firstColAtLevel <= tile.col && tile.col <= lastColAtLevel) {
                        return true
                    }
                }
            } else {
                // Coarser tile: its span is scaled down to the visible level and tested for
                // overlap. Example: two levels coarser, row 1 spans rows 4..7.
                val levelDiff = level - zoom
                val firstRowOfTile = 2.0.pow(levelDiff).toInt() * tile.row
                val lastRowOfTile = lastIndexAtLevel(tile.row, levelDiff)
                val firstColOfTile = 2.0.pow(levelDiff).toInt() * tile.col
                val lastColOfTile = lastIndexAtLevel(tile.col, levelDiff)
                if (firstCol <= lastColOfTile && firstColOfTile <= lastCol) {
                    if (minRow <= lastRowOfTile && firstRowOfTile <= maxRow) {
                        return true
                    }
                }
            }
            return false
        }
        // At the same level this is a direct membership test, without containsTile's subsample
        // check.
        val rows = visible.tileMatrix[tile.row] as IntRange? ?: return false
        if (tile.col >= rows.first && tile.col <= rows.last) {
            covered = true
        }
        return covered
    }
}

/** TileCanvas's render tick (the first commit's PeriodicTicker 1), run by CloseSuppressor.periodic's throttle on the
 *  canvas's tile thread: it publishes the held tiles (TileCanvas.publishTiles). A suspend block in its Java form. */
class RenderTick(private val canvas: TileCanvas) : (kotlin.coroutines.Continuation<Unit>) -> Any? {
    override fun invoke(completion: kotlin.coroutines.Continuation<Unit>): Any? {
        canvas.publishTiles()
        return Unit
    }
}

/** TileCanvas's tile key (its FileIo.tileKey): a tile's place (level, row, column, subsample) without its layers, so a
 *  tile with other layers or opacities at the same place shares the key. */
object TileKeys {
    @JvmStatic
    fun tileKey(tile: Tile): Int = ((tile.zoom * 31 + tile.row) * 31 + tile.col) * 31 + tile.subSample
}

/**
 * The map's paths over the tiles (the path state, SimulationController.clock): each path's points (content fractions)
 * placed as the tiles are, joined by lines of its width and colour.
 */
@Composable
fun drawPathLayer(simulation: Simulation, paths: PathState) {
    val shown = paths.paths.value.values.sortedBy { it.zIndex }
    val scale = simulation.scale.doubleValue
    val offsetX = simulation.offsetX.doubleValue
    val offsetY = simulation.offsetY.doubleValue
    val angle = simulation.angle.floatValue
    androidx.compose.foundation.Canvas(androidx.compose.ui.Modifier.fillMaxSize()) {
        rotate(angle) {
            for (path in shown) {
                val color = androidx.compose.ui.graphics.Color(path.color.toULong())
                val points = path.points.map { (x, y) ->
                    androidx.compose.ui.geometry.Offset((x * paths.fullWidth * scale - offsetX).toFloat(), (y * paths.fullHeight * scale - offsetY).toFloat())
                }
                for (i in 1 until points.size) drawLine(color, points[i - 1], points[i], path.widthPx)
            }
        }
    }
}
