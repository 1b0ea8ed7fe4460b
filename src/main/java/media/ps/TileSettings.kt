package media.ps

import app.imageloader.Viewport
import app.imageloader.VisibleTiles
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sin

/**
 * The tile engine's visible-tiles resolver (TileCanvas's settings; SimulationController makes it as media.ps.Frame): which
 * tiles of which level cover a viewport. The map is [fullWidth] x [fullHeight] content pixels at scale 1, cut into
 * 256-pixel tiles at its finest level; each coarser level halves the tiles per side. [magnifyingFactor] (the screen's
 * density level) picks that many levels coarser, so tiles are drawn larger on dense screens. [onChange] asks the map to
 * draw again.
 */
class TileSettings(val fullWidth: Int, val fullHeight: Int, val magnifyingFactor: Int, val onChange: () -> Unit) {
    val tileSize = 256

    /** The map's scale as of the last viewport the controller handed on (ResumableTask case 4); TileCanvas's fetch reads it. */
    @Volatile
    var scale: Double = 1.0

    /** Levels 0 .. maxLevel, where maxLevel's tiles are the full size's own pixels. */
    val maxLevel: Int = run {
        var level = 0
        while (tileSize.toLong() shl level < max(fullWidth, fullHeight).toLong()) level++
        level
    }

    /**
     * The visible tiles at [scale] (screen pixels per content pixel) for [viewport] (content pixels at that scale,
     * already offset; angleRad turns it about its centre). The level is the coarsest whose pixels are not enlarged
     * (less [magnifyingFactor]); below level 0 the tiles of level 0 are subsampled.
     */
    fun computeTiles(viewport: Viewport, scale: Double): VisibleTiles {
        val wanted = maxLevel + ceil(ln(scale) / ln(2.0)).toInt() - magnifyingFactor
        val level = wanted.coerceIn(0, maxLevel)
        val subSample = max(0, -wanted)
        // One tile of this level on screen, in the viewport's pixels.
        val tileOnScreen = tileSize * scale * (1L shl (maxLevel - level)).toDouble()
        var left = viewport.left.toDouble()
        var top = viewport.top.toDouble()
        var right = viewport.right.toDouble()
        var bottom = viewport.bottom.toDouble()
        if (viewport.angleRad != 0f) {
            // A turned view covers the bounding box of its turned rectangle.
            val cx = (left + right) / 2
            val cy = (top + bottom) / 2
            val halfW = (right - left) / 2
            val halfH = (bottom - top) / 2
            val c = abs(cos(viewport.angleRad.toDouble()))
            val s = abs(sin(viewport.angleRad.toDouble()))
            val boxHalfW = halfW * c + halfH * s
            val boxHalfH = halfW * s + halfH * c
            left = cx - boxHalfW
            right = cx + boxHalfW
            top = cy - boxHalfH
            bottom = cy + boxHalfH
        }
        val lastIndex = (1 shl level) - 1
        val firstCol = floor(left / tileOnScreen).toInt().coerceIn(0, lastIndex)
        val lastCol = floor((right - 1) / tileOnScreen).toInt().coerceIn(0, lastIndex)
        val firstRow = floor(top / tileOnScreen).toInt().coerceIn(0, lastIndex)
        val lastRow = floor((bottom - 1) / tileOnScreen).toInt().coerceIn(0, lastIndex)
        val matrix = LinkedHashMap<Int, IntRange>()
        var count = 0
        if (right > left && bottom > top) {
            for (row in firstRow..lastRow) {
                matrix[row] = firstCol..lastCol
                count += lastCol - firstCol + 1
            }
        }
        return VisibleTiles(level, matrix, count, subSample)
    }
}
