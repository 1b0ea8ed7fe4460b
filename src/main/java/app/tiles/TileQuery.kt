package app.tiles

import app.imageloader.VisibleTiles

/**
 * What TileCanvas currently fetches: the visible tiles and the layers (ids, opacities) a tile must match to be kept. A
 * data class, as the first commit's form of it (app.tiles.Callback, "VisibleState"): an equal query set again (a render
 * pass over the same view) is not a new one, so its tiles are not requested twice.
 */
data class TileQuery(
    @JvmField val visibleTiles: VisibleTiles,
    @JvmField val layerIds: List<String?>,
    @JvmField val opacities: ArrayList<Float>,
)
