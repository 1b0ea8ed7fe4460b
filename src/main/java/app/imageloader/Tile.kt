/*
 * Describes one image tile by zoom, grid row and column, subsample, layer ids and opacities, with
 * volatile display state attached. Equality and hashing use only the six constructor fields, so
 * parent, opacity, ready and drawable can change without changing how a tile matches in a set or
 * map.
 */
package app.imageloader

import app.compose2.FloatState
import app.graphics.Gesture

class Tile(
    @JvmField val zoom: Int,
    @JvmField val row: Int,
    @JvmField val col: Int,
    @JvmField val subSample: Int,
    @JvmField val layerIds: List<String?>,
    @JvmField val opacities: kotlin.collections.ArrayList<Float>,
) {
    @Volatile
    var parent: Tile? = null

    /**
     * Every tile starts fully transparent until something raises this value.
     */
    val opacity: FloatState = FloatState(0f)
    @Volatile
    var ready: Boolean = false
    @Volatile
    var drawable: Gesture? = null

    override fun equals(other: Any?): Boolean {
        return this === other ||
            (other is Tile &&
                zoom == other.zoom &&
                row == other.row &&
                col == other.col &&
                subSample == other.subSample &&
                layerIds == other.layerIds &&
                opacities == other.opacities)
    }

    /**
     * Folds the fields in the order equals compares them, using the multiply-by-31 step, so tiles
     * that are equal always hash the same.
     */
    override fun hashCode(): Int {
        var hash = zoom.hashCode()
        hash = (hash * 31 + row.hashCode()) * 31 + col.hashCode()
        hash = (hash * 31 + subSample.hashCode()) * 31 + layerIds.hashCode()
        return hash * 31 + opacities.hashCode()
    }

    override fun toString(): String =
        "Tile(zoom=${zoom}, row=${row}, col=${col}, subSample=${subSample}, " +
            "layerIds=${layerIds}, opacities=${opacities})"
}
