/*
 * Holds a visible tile set with the layer ids and opacities it is drawn with.
 */
package app.tiles

import app.imageloader.VisibleTiles

data class Callback(val visibleTiles: VisibleTiles, val layerIds: ArrayList<Int>, val opacities: ArrayList<Int>) {
    override fun toString(): String = "VisibleState(visibleTiles=$visibleTiles, layerIds=$layerIds, opacities=$opacities)"
}
