/*
 * Draws the obstacle radar on a Canvas. An ObstacleField is built from the raw range list and the
 * current CP edge, its silhouette is taken, and both go with an optional bitmap to RadarRenderer.
 * offsetPosition places a rotated vector on screen around a centre packed into a Long. drawRings
 * draws a line over a wider dark outline.
 */
@file:JvmName("ObstacleRadarKt")

package app.hud

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.ObstacleField
import kotlin.math.hypot
import app.hud.CpPalette

@Composable
fun drawRadar(
    palette: Long,
    background: Int,
    angleOffset: Float,
    increment: Float,
    ranges: List<Int>,
    maxMeters: Float,
    cpDist: Float,
    nearestMeters: Float,
    bitmap: Bitmap?
) {
    // Converted once per bitmap instance rather than on every frame.
    val image = remember(bitmap) { if (bitmap != null) bitmap.asImageBitmap() else null }
    val edge by MavlinkStore.cpEdge
    // Keyed on every input, including the edge read from MavlinkStore, so the field and its
    // silhouette are rebuilt only when one changes.
    val field = remember(angleOffset, ranges, increment, maxMeters, cpDist, edge) {
        ObstacleField.from(ranges, increment, angleOffset, maxMeters, cpDist, edge)
    }
    val silhouette = remember(field) { field.silhouette() }
    val outerRing = CpPalette.OuterRing
    val surface = CpPalette.Surface
    val white = Color.White
    Canvas(Modifier.fillMaxSize()) {
        drawObstacleRadar(image, field, nearestMeters, silhouette, background, palette, outerRing, surface, white)
    }
}

// The restart form BitmapDrawer replays from Java: the same radar, composed where the composer now is.
@JvmName("drawRadar")
fun drawRadar(
    palette: Long,
    background: Int,
    angleOffset: Float,
    increment: Float,
    ranges: List<Int>,
    maxMeters: Float,
    cpDist: Float,
    nearestMeters: Float,
    bitmap: Bitmap?,
    composer: w0.i_2,
    changed: Int
) = drawRadar(palette, background, angleOffset, increment, ranges, maxMeters, cpDist, nearestMeters, bitmap)

// The radar's draw pass: RadarRenderer draws the rings, the threat lines and the drone icon around the centre.
fun DrawScope.drawObstacleRadar(
    image: androidx.compose.ui.graphics.ImageBitmap?,
    field: ObstacleField,
    nearestMeters: Float,
    silhouette: List<com.seldetec.drtview.mavlink.ObstacleVec2>,
    heading: Int,
    center: Long,
    danger: Long,
    warning: Long,
    normal: Color
) {
    // The Color is passed as its packed value reinterpreted as Long, and the renderer is invoked
    // against this DrawScope.
    RadarRenderer(image as app.graphics.Gesture?, field, nearestMeters, silhouette, heading, center, danger, warning, normal.value.toLong())
        .invoke(this)
}

// Rotates (vx, vy) by the given cos/sin and places it around the packed center offset,
// at a distance of gap + scale * length; a zero-length vector yields the center.
fun offsetPosition(
    cosA: Double,
    sinA: Double,
    center: Long,
    gap: Float,
    scale: Float,
    vx: Float,
    vy: Float
): Long {
    // Rotates by the given angle, e.g. cos 1 and sin 0 leave (3, 4) unchanged.
    val rx = (vy.toDouble() * sinA + vx * cosA).toFloat()
    val ry = (vy.toDouble() * cosA + -vx * sinA).toFloat()
    val length = hypot(rx.toDouble(), ry.toDouble()).toFloat()
    // Guards the divisions below from a zero length.
    if (length <= 0.0001f) return center
    // With length 5, scale 10 and gap 2 the reach is 52, so (3, 4) lands 31.2 right of and 41.6
    // above the centre.
    val reach = scale * length + gap
    val x = rx / length * reach + Float.fromBits((center shr 32).toInt())
    // Subtracted because screen y grows downward while ry points up.
    val y = Float.fromBits((center and 0xFFFFFFFFL).toInt()) - ry / length * reach
    // x goes in the high 32 bits and y in the low 32; masking y keeps its sign bits from
    // overwriting x.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}

val translucentColor = Color.Black.copy(alpha = 0.55f)

// Line with a wider translucent outline underneath
@JvmName("drawRings")
fun DrawScope.drawRings(
    width: Float,
    color: Color,
    start: Offset,
    end: Offset
) {
    // The outline is 2 dp wider than the line, about 1 dp on each side, and is drawn first so the
    // coloured line sits on top.
    val outlineWidth = 2.dp.toPx() + width
    drawLine(translucentColor, start, end, outlineWidth)
    drawLine(color.copy(alpha = 0.9f), start, end, width)
}
