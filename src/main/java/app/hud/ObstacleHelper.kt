@file:JvmName("ObstacleHelper")

package app.hud

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp
import com.seldetec.drtview.mavlink.ObstacleField
import com.seldetec.drtview.mavlink.ObstacleRisk
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

val WarnColor = Color(0xFF1A1A1A)

private const val WallRunGapFactor = 2f
private const val WallRunMinPadDeg = 7.5f

// Measures [text] as a single line without wrapping.
fun createLabel(textMeasurer: TextMeasurer, text: String, style: TextStyle): TextLayoutResult =
    textMeasurer.measure(
        AnnotatedString(text),
        style,
        softWrap = false,
        maxLines = 1,
    )

// The next sensed bin in `step` direction (searched within 20°), paired with its step count,
// if both it and [bin] are within [warnMeters] and their ranges differ by at most 0.8.
fun findAdjacentClearBin(
    warnMeters: Float,
    incrementDeg: Float,
    binCount: Int,
    bin: Int,
    step: Int,
    field: ObstacleField,
    wraps: Boolean,
): Pair<Int, Int>? {
    if(isBinWithinRange(field, warnMeters, bin))
    {
        val nearestSensedBin = findNearestSensedBin(incrementDeg, 20f, binCount, bin, step, field, wraps)
        if(nearestSensedBin!=null)
        {
            val adjacentBin = nearestSensedBin.first
            // Neighbours further apart in range than 0.8 are treated as separate walls.
            if (isBinWithinRange(field, warnMeters, adjacentBin) && abs(field.meters[bin] - field.meters[adjacentBin]) <= 0.8f)
                return nearestSensedBin
        }
    }
    return null
}

// Picks the palette color for the risk level, or [fallback] for other levels.
fun selectRiskTimeout(risk: ObstacleRisk, palette: CpPalette, fallback: Color): Color = when (risk) {
    ObstacleRisk.DANGER -> Color(palette.danger.toULong())
    ObstacleRisk.WARN -> Color(palette.warning.toULong())
    else -> fallback
}

// Palette color for the risk level, null for none.
fun actionTimeout(level: RiskLevel, palette: CpPalette): Color? = when (level) {
    RiskLevel.DANGER -> Color(palette.danger.toULong())
    RiskLevel.WARN -> Color(palette.warning.toULong())
    RiskLevel.NONE -> null
}

// The nearest bin in `step` direction within [maxSpanDeg] that was actually sensed, paired with
// its step count, or null. Wraps around the circle only when [wraps] is set.
fun findNearestSensedBin(
    incrementDeg: Float,
    maxSpanDeg: Float,
    binCount: Int,
    bin: Int,
    step: Int,
    field: ObstacleField,
    wraps: Boolean,
): Pair<Int, Int>? {
    val raw0 = bin + step
    var cur: Int? = when {
        raw0 in 0..<binCount -> raw0
        // Wrapping relies on step being no smaller than -binCount; with step -1, bin 0 goes to
        // binCount - 1.
        wraps -> (raw0 + binCount) % binCount
        else -> null
    }
    var k = 1
    // Stops after returning to bin on a full wrap, or once k steps exceed maxSpanDeg; 1e-3 absorbs
    // float error, so 5° bins over 20° allow k up to 4.
    while (cur != null && cur != bin && k * incrementDeg <= maxSpanDeg + 1e-3f) {
        if (field.isBinSensed(cur)) return Pair(cur, k)
        val rawN = cur + step
        cur = when {
            rawN in 0..<binCount -> rawN
            wraps -> (rawN + binCount) % binCount
            else -> null
        }
        k++
    }
    return null
}

// Canvas overlay for an obstacle field; drawing is done by [ObstacleRenderer].
@Composable
fun ObstacleSectorsOverlay(
    field: ObstacleField,
    showLabels: Boolean,
    flagB: Boolean,
    style: CpUpNotice?,
    texts: CpTexts,
    palette: CpPalette,
    startTime: Long,
    endTime: Long,
    modifier: Modifier,
) {
    val textMeasurer = rememberTextMeasurer()

    // The outline and nearest value are rebuilt only when field changes.
    val outline = remember(field) { buildOutline(field) }

    val nearest = remember(field) { field.nearest() }

    val riskLevel = style?.color ?: RiskLevel.NONE
    val renderer = remember(startTime,endTime,textMeasurer,flagB,field,outline,nearest,riskLevel,palette,style,texts,showLabels) {
        ObstacleRenderer(
             startTime,endTime,textMeasurer,flagB,field,outline, nearest,riskLevel,palette,style,texts,showLabels
        )
    }
    // The renderer is the draw block (Canvas under the name that takes the app's function type).
    app.foundation.ModifierFactory.canvas(modifier, renderer, androidx.compose.runtime.currentComposer, 0)
}

/** ObstacleSectorsOverlay as its Java restart lambda (ObstacleActionHandler) replays it. */
fun ObstacleSectorsOverlay(
    field: ObstacleField, showLabels: Boolean, flagB: Boolean, style: CpUpNotice?, texts: CpTexts, palette: CpPalette,
    startTime: Long, endTime: Long, modifier: k1.k_2, composer: w0.i_2, changed: Int,
) = ObstacleSectorsOverlay(field, showLabels, flagB, style, texts, palette, startTime, endTime, modifier as Modifier)

/** The upward notice's box content: the obstacle sectors overlay under the name CpUpNoticeKt calls. */
@Composable
fun drawNoticeBox(
    field: ObstacleField, showLabels: Boolean, flagB: Boolean, style: CpUpNotice?, texts: CpTexts, palette: CpPalette,
    labelSize: Long, smallLabelSize: Long, modifier: Modifier,
) = ObstacleSectorsOverlay(field, showLabels, flagB, style, texts, palette, labelSize, smallLabelSize, modifier)

// Moves [origin] along the compass bearing [bearingDeg] by `multiplier * distance`, clamped to
// [minDistance]..[maxDistance].
fun shiftByBearing(
    origin: Offset,
    distance: Float,
    minDistance: Float,
    maxDistance: Float,
    bearingDeg: Float,
    multiplier: Float,
): Offset {
    val bearing = encodeBearingVector(bearingDeg)
    // Example: multiplier 2, distance 30, limits 10..50 gives a shift of 50.
    val clamped = (multiplier * distance).coerceIn(minDistance, maxDistance)
    return origin + bearing * clamped
}

// Unit vector for a compass bearing in degrees: 0° points to negative y, 90° to positive x.
fun encodeBearingVector(degrees: Float): Offset {
    val radians = (degrees * PI.toFloat() / 180f).toDouble()
    // Negated because screen y grows downward, so 0° points up; 90° gives about (1, 0).
    val cos = -cos(radians).toFloat()
    val sin = sin(radians).toFloat()
    return Offset(sin, cos)
}

// Draws the label with a translucent round-joined outline, then fills it with [color].
fun drawRangeMarkers(drawScope: DrawScope, layout: TextLayoutResult, topLeft: Offset, color: Color, strokeScale: Float) {
    val strokeStyle = Stroke(width = strokeScale * 0.2f, join = StrokeJoin.Round)
    // The outline is drawn first so the fill sits on top of it.
    drawScope.drawText(layout, Color.Black.copy(alpha = 0.85f), topLeft, drawStyle = strokeStyle)
    drawScope.drawText(layout, color, topLeft, drawStyle = Fill)
}

/**
 * NaN ranges never count as within range.
 */
fun isBinWithinRange(field: ObstacleField, maxMeters: Float, candidate: Int) =
    !field.meters[candidate].isNaN() && field.meters[candidate]<=maxMeters;

// Groups bins within `warnMeters` into wall runs and links each run to the run that starts at
// the next sensed bin. Without a run start, traces one closed outline from the first bin in range.
private fun buildOutline(field: ObstacleField): WallOutline {
    val empty = WallOutline(emptyList<Any>(), emptyList<Any>())
    val bc = field.binCount
    // No bins or no positive increment leaves nothing to trace.
    if (bc == 0 || field.incrementDeg <= 0f) return empty
    val warnMeters = field.warnMeters
    val gapFilling = field.incrementDeg
    val fullSweep = bc * gapFilling
    // The 0.5° tolerance lets, for example, 72 bins of 5° count as a full circle, so neighbour
    // searches wrap.
    val isFullSweep = fullSweep >= 359.5f
    val binHalfDegrees = gapFilling / 2f
    // Runs are padded by at least 7.5°, or half a bin when bins are wider.
    val maxPadDegrees = max(binHalfDegrees,WallRunMinPadDeg)
    // Bins in range that have no in-range neighbour on the lower side start a run.
    val wallBins = (0..<bc).filter {
        isBinWithinRange(field, warnMeters, it) &&
            findAdjacentClearBin(warnMeters, gapFilling, bc, it, -1, field, isFullSweep) == null
    }

    if (wallBins.isNotEmpty()) {
        val runs = wallBins.map { startBin ->
            val pts = mutableListOf<CpWallPoint>()
            val binBearing=field.bearingOfBin(startBin)
            // Pad is half the gap to the nearest sensed bin below, capped at maxPadDegrees; with
            // none within twice the cap, the full cap. Example: 5° bins, 7.5° cap, neighbour 2
            // bins away gives 5°.
            val lowerPad = findNearestSensedBin(gapFilling, WallRunGapFactor * maxPadDegrees, bc, startBin,-1, field,isFullSweep)?.let { pair ->pair.second*gapFilling/WallRunGapFactor}?.let { min(it,maxPadDegrees) }?:maxPadDegrees
            val startBinBearing = binBearing - lowerPad
            val distance = field.meters[startBin]
            pts.add(CpWallPoint(startBinBearing, distance))
            var cur = startBin
            var curBinBearing = binBearing
            while (true) {
                pts.add(CpWallPoint(curBinBearing,field.meters[cur]))
                val next = findAdjacentClearBin(warnMeters, gapFilling, bc, cur, 1, field,isFullSweep)
                if (next == null)
                    break
                // Wrapped past the start bin (360°+ coverage): close the loop.
                if (next.first == startBin) break
                cur=next.first
                // Bearing is accumulated from step counts, so it keeps increasing along a run even
                // when the run wraps past bin 0.
                curBinBearing+=next.second*gapFilling
            }
            //upper pad the other direction
            val upperPad = findNearestSensedBin(gapFilling,WallRunGapFactor * maxPadDegrees, bc, cur, 1, field, isFullSweep)?.let { it.second*gapFilling/WallRunGapFactor }?.let{ min(it,maxPadDegrees)}?:maxPadDegrees

            curBinBearing+=upperPad
            pts.add(CpWallPoint(curBinBearing,field.meters[cur]))
            WallRun(ArrayList(pts), false, startBin, cur)
        }
        // Runs keyed by their first bin.
        val runsLookup = runs.associateBy {
            it.firstBin
        }
        // Link each run's end to the run starting at the next sensed bin.
        val snapShot = runs.mapNotNull {run->
            findNearestSensedBin(gapFilling, 20f, bc, run.lastBin,1, field, isFullSweep)?.let{
                pair->
                runsLookup[pair.first]?.let{
                        nextRun ->
                    CpWallStep(run.points.last() as CpWallPoint, nextRun.points.first() as CpWallPoint)}
            }
        }
        return WallOutline(runs, snapShot)
    }

    // Reached when every in-range bin has an in-range lower neighbour, such as a full ring in
    // range.
    val centerBins = (0..<bc).firstOrNull {
        isBinWithinRange(field,warnMeters,it)
    }

    // No run start: follow in-range neighbours from the first bin in range as one closed run.
    return centerBins?.let {
        fun reconstructRuns(start: Int): List<WallRun> {
            val pts = mutableListOf<CpWallPoint>()
            var cur = start
            var curBearing = field.bearingOfBin(start)
            // The size check caps the trace at binCount points.
            while (pts.size < bc) {pts.add(CpWallPoint(curBearing,field.meters[cur]))
                val next = findAdjacentClearBin(warnMeters, gapFilling, bc, cur, 1, field, isFullSweep)
                if(next==null)
                    break
                if (next.first == start) break
                cur=next.first
                curBearing+=next.second*gapFilling
            }
            // Marked closed; -1 stands for first and last bin because the ring has no start.
            return listOf(WallRun(ArrayList(pts), true, -1, -1))
        }
        WallOutline(reconstructRuns(it), emptyList<Any>())
    } ?: empty
}

// --- The same helpers in the forms the Java renderer (ObstacleRenderer) calls: colours and offsets packed as Long ---

/** WarnColor packed (the renderer's dark contrast colour). */
@JvmField
val listener: Long = WarnColor.value.toLong()

/** actionTimeout, boxed for Java (null for no level). */
fun getObstacleDrawTask(level: RiskLevel, palette: CpPalette): graphics.ColorValue? =
    actionTimeout(level, palette)?.let { graphics.ColorValue(it.value.toLong()) }

/** selectRiskTimeout on packed colours. */
fun colorIfLocked(risk: ObstacleRisk, palette: CpPalette, fallback: Long): Long =
    selectRiskTimeout(risk, palette, Color(fallback.toULong())).value.toLong()

/** shiftByBearing on a packed origin (renderer's argument order: scale, min, max, bearing, distance). */
fun shiftByBearing(origin: Long, multiplier: Float, minDistance: Float, maxDistance: Float, bearingDeg: Float, distance: Float): Long =
    shiftByBearing(Offset(origin), distance, minDistance, maxDistance, bearingDeg, multiplier).packedValue

/** createLabel as the renderer calls it. */
fun getAPointTextLabel(textMeasurer: text.TextEngine, text: String, style: text.FontFamily): text.TextLayout =
    createLabel(textMeasurer as TextMeasurer, text, TextStyle(Color(style.color.toULong()), java.lang.Float.intBitsToFloat(style.fontSize.toInt()).sp))

/** drawRangeMarkers on packed values. */
fun bindLabel(drawScope: drawing.CanvasScope, layout: text.TextLayout, topLeft: Long, color: Long, strokeScale: Float) {
    drawRangeMarkers(drawScope, layout as TextLayoutResult, Offset(topLeft), Color(color.toULong()), strokeScale)
}
