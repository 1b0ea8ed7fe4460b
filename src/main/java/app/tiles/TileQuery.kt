package app.tiles

import app.imageloader.VisibleTiles

/** What TileCanvas currently fetches: the visible tiles and the layers (ids, opacities) a tile must match to be kept. */
class TileQuery(
    @JvmField val visibleTiles: VisibleTiles,
    @JvmField val layerIds: List<String?>,
    @JvmField val opacities: ArrayList<Float>,
)
