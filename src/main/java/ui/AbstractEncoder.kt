/*
 * Provides a base kotlinx.serialization encoder and a companion of static helpers. In the encoder,
 * each primitive encode method goes to one overridable encodeValue hook, and each element write
 * calls encodeElement first. Structures and collections reuse the same encoder instance, so a
 * subclass sees a flat stream of element and value calls. The companion holds geometry, ASCII
 * case, JSON, radio-calibration and playback-time helpers, plus Compose views for map layers.
 * PathLayersView sorts the layers and numbers them. PathLayerView renders each layer's geometry,
 * turns its dot/gap pattern into dash intervals and paints, and draws the result on a Canvas.
 */
package ui

import android.graphics.DashPathEffect
import android.text.Spanned
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asComposePathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.update
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import mapview.MapState
import mapview.PathLayer
import overlay.OverlayState
import pattern.Dot
import pattern.Gap
import pattern.LineCap
import pattern.PatternItem
import playback.Playback
import radio.ChannelCalibration
import render.BitmapRenderer
import tiles.TileSource
import track.DashIntervals
import track.RenderedPath
import util.ValuePair
import version.Version

/**
 * Subclasses normally override encodeValue, and optionally encodeElement, beginStructure and
 * endStructure. Without an encodeValue override, every primitive write throws a
 * SerializationException that names the value's class and the encoder's class.
 */
@OptIn(ExperimentalSerializationApi::class)
abstract class AbstractEncoder : Encoder, CompositeEncoder {
    override fun encodeLong(value: Long) = encodeValue(value)
    override fun encodeByte(value: Byte) = encodeValue(value)
    override fun encodeBoolean(value: Boolean) = encodeValue(value)
    override fun encodeInt(value: Int) = encodeValue(value)
    override fun encodeFloat(value: Float) = encodeValue(value)
    override fun encodeShort(value: Short) = encodeValue(value)
    override fun encodeChar(value: Char) = encodeValue(value)
    /**
     * Returning true makes properties be written even when they equal their declared default
     * values.
     */
    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean = true
    /**
     * Inline value classes are written through this same encoder, so their underlying value
     * reaches encodeValue as a bare primitive.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this
    override fun encodeDouble(value: Double) = encodeValue(value)
    override fun encodeString(value: String) = encodeValue(value)
    /**
     * A null value always throws here unless a subclass overrides this method.
     */
    override fun encodeNull(): Unit = throw SerializationException("'null' is not supported by default")
    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        // encodeElement runs before the value, so a subclass can record the element index or name
        // before the value arrives.
        encodeElement(index, descriptor)
        encodeSerializableValue(serializer, value)
    }

    // Called before every element is written; does nothing by default.
    open fun encodeElement(index: Int, descriptor: SerialDescriptor) {
    }

    open fun encodeValue(value: Any) {
        throw SerializationException("Non-serializable ${value::class} is not supported by ${this::class} encoder")
    }

    /**
     * The collection size is ignored, and a collection is opened exactly like a structure.
     */
    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder
        = this.beginStructure(descriptor)

    /**
     * Every typed element method below follows the same two steps: first encodeElement, then the
     * matching primitive encode method.
     */
    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(index, descriptor)
        encodeLong(value)
    }
    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        encodeElement(index, descriptor)
        encodeByte(value)
    }
    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeElement(index, descriptor)
        encodeBoolean(value)
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        encodeElement(index, descriptor)
        encodeInt(value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeElement(index, descriptor)
        encodeFloat(value)
    }

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeElement(index, descriptor)
        encodeDouble(value)
    }

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        encodeElement(index, descriptor)
        encodeShort(value)
    }
    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        encodeElement(index, descriptor)
        encodeChar(value)
    }
    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElement(index, descriptor)
        encodeString(value)
    }
    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        // The serializer calls back into this encoder's element and primitive methods, which is
        // how nested values reach encodeValue.
        serializer.serialize(this, value)
    }

    /**
     * Because this returns the same instance and endStructure does nothing, nesting adds no begin
     * or end markers unless a subclass overrides these two methods.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder = this
    override fun endStructure(descriptor: SerialDescriptor) {
    }
    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        encodeElement(index, descriptor)
        // The element's own descriptor is passed on. With the default encodeInline, the result is
        // still this encoder.
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    companion object {
        @JvmStatic
        fun featureFlags(mode: Int, version: Version): Int {
            // The result packs two bits: 1 when the version is at least BASELINE, and 2 when mode
            // is 1. For example, mode 1 with an older version gives 2.
            val supported = version.compareTo(Version.BASELINE) >= 0
            val single = mode == 1
            if (single && supported) {
                return 3
            }
            if (supported) {
                return 1
            }
            if (single) {
                return 2
            }
            return 0
        }

        // Distance from the point (x, y) to the segment (x1, y1)-(x2, y2).
        @JvmStatic
        fun distanceToSegment(x: Double, y: Double, x1: Double, y1: Double, x2: Double, y2: Double): Double {
            val dx = x - x1
            val dy = y - y1
            val segmentX = x2 - x1
            val segmentY = y2 - y1
            val lengthSquared = segmentY * segmentY + segmentX * segmentX
            // t is the projection of the point onto the segment as a fraction of its length. A
            // zero-length segment forces t to -1, so the closest point becomes (x1, y1). Example:
            // point (1,1) and segment (0,0)-(2,0) give t = 2/4 = 0.5, closest point (1,0) and
            // distance 1.
            val t = if (lengthSquared == 0.0) -1.0 else (dy * segmentY + dx * segmentX) / lengthSquared
            // Clamping t outside [0, 1] to an endpoint makes this a distance to the segment, not
            // to the infinite line.
            val closest = if (t < 0.0) {
                ValuePair(x1, y1)
            } else if (t > 1.0) {
                ValuePair(x2, y2)
            } else {
                ValuePair(segmentX * t + x1, t * segmentY + y1)
            }
            return Math.hypot(x - closest.first, y - closest.second)
        }

        @JvmStatic
        fun hasSpan(spanned: Spanned, type: Class<*>): Boolean {
            // nextSpanTransition returns the limit when no span of the type begins or ends after
            // the start offset. Starting at -1 lets a span that begins at offset 0 count.
            return spanned.nextSpanTransition(-1, spanned.length, type) != spanned.length
        }

        @Composable
        @JvmStatic
        fun PathLayerView(mapState: MapState, layer: PathLayer) {
            // Reading these states through delegates makes the view recompose whenever any of them
            // changes.
            val fillColor by layer.fillColor
            val lineCap by layer.strokeCap
            val strokeColor by layer.strokeColor
            val dashPattern by layer.dashPattern
            val scale by mapState.scale
            val layerOffset = layer.offset.value
            val geometry = layer.geometry()
            // The viewport offset starts at zero and is recomputed whenever the scale or the map
            // centre changes.
            val viewportOffset by produceState(
                IntOffset.Zero,
                scale,
                mapState.centerX.doubleValue,
                mapState.centerY.doubleValue
            ) {
                value = mapState.viewportOffset()
            }
            // derivedStateOf makes readers recompose only when the computed resolution actually
            // changes.
            val resolution by remember { derivedStateOf { mapState.resolutionOf(layer) } }
            // The rendered path starts as null. It is recomputed whenever the geometry, layer
            // offset, resolution, viewport offset or layer rotation changes.
            val rendered by produceState<RenderedPath?>(
                null,
                geometry,
                layerOffset,
                resolution,
                viewportOffset,
                layer.rotation.doubleValue
            ) {
                value = geometry.render(viewportOffset, resolution, layerOffset, layer)
            }
            // Nothing is drawn until the first render has produced a path.
            val path = rendered ?: return
            val strokeWidthPx = with(LocalDensity.current) { layer.stroke.value.width.dp.toPx() }
            val density = LocalDensity.current
            // A null pattern, an empty pattern, or one that merges to nothing yields a null
            // effect, and the line is drawn solid.
            val pathEffect = remember(dashPattern, strokeWidthPx, scale, density) {
                val pattern = dashPattern
                if (pattern != null) {
                    // Lengths converted from dp to pixels are divided by this scale, like the
                    // stroke width in the paint below.
                    val dashScale = scale.toFloat()
                    val dashIntervals = if (!pattern.isEmpty()) {
                        var merged = mergeGaps(pattern)
                        val first = merged.firstOrNull()
                        if (first != null) {
                            // A leading gap becomes the phase and moves to the end of the pattern.
                            val phase: Float
                            // Example: [Gap 4, Dot, Gap 2] gives phase 4 dp in map units and the
                            // pattern [Dot, Gap 6], since the moved gap merges with the trailing
                            // one.
                            if (first is Gap) {
                                phase = with(density) { first.length.dp.toPx() } / dashScale
                                merged = mergeGaps(merged.subList(1, merged.size) + first)
                            } else {
                                phase = 0f
                            }
                            if (!merged.isEmpty()) {
                                val intervals = buildList {
                                    var previous: PatternItem? = null
                                    // Each Dot adds an on-length of 1, preceded by the off
                                    // interval for the item before it. Example: [Dot, Gap 6] with
                                    // a 10 px stroke, density 2 and scale 1 gives [1, 22], because
                                    // 6 dp is 12 px and the stroke adds 10 px.
                                    for (item in merged) {
                                        val onLength = when (item) {
                                            Dot -> 1f
                                            is Gap -> null
                                        }
                                        if (onLength != null) {
                                            if (previous != null) {
                                                addOffInterval(this, strokeWidthPx, density, dashScale, previous)
                                            }
                                            add(onLength)
                                        }
                                        previous = item
                                    }
                                    // A closing off interval is added after the last item, so the
                                    // array alternates on and off and ends with an off length.
                                    if (previous != null) {
                                        addOffInterval(this, strokeWidthPx, density, dashScale, previous)
                                    }
                                }.toFloatArray()
                                DashIntervals(intervals, phase)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    // The intervals and phase are handed to Android's DashPathEffect and wrapped
                    // for use by the Compose Paint.
                    dashIntervals?.let { DashPathEffect(it.intervals, it.phase).asComposePathEffect() }
                } else {
                    null
                }
            }
            // The paint is rebuilt only when one of these keys changes.
            val strokePaint = remember(pathEffect, strokeColor, lineCap, strokeWidthPx, scale) {
                Paint().apply {
                    style = PaintingStyle.Stroke
                    strokeJoin = StrokeJoin.Round
                    color = strokeColor
                    strokeCap = when (lineCap) {
                        LineCap.BUTT -> StrokeCap.Butt
                        LineCap.ROUND -> StrokeCap.Round
                        LineCap.SQUARE -> StrokeCap.Square
                    }
                    this.pathEffect = pathEffect
                    // The stroke width is divided by the scale, the same way the dash lengths are.
                    strokeWidth = (strokeWidthPx / scale).toFloat()
                }
            }
            val fillPaint = remember(fillColor) {
                Paint().apply {
                    style = PaintingStyle.Fill
                    // A null fill colour becomes transparent, so the fill paints nothing visible.
                    color = fillColor ?: Color.Transparent
                }
            }
            Canvas(Modifier.fillMaxSize().background(Color.Transparent)) {
                path.draw(this, mapState, layer, fillPaint, strokePaint)
            }
        }

        @JvmStatic
        fun typeIndex(type: Int): Int = when (type) {
            1 -> 0
            2 -> 1
            4 -> 2
            8 -> 3
            16 -> 4
            32 -> 5
            64 -> 6
            128 -> 7
            256 -> 8
            512 -> 9
            else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
        }

        @JvmStatic
        fun isUpperCase(c: Char): Boolean {
            // Only the ASCII letters A to Z count; other scripts are never treated as uppercase.
            return c >= 'A' && c <= 'Z'
        }

        // Appends the off interval that follows a dot: the stroke width plus any gap, in map units.
        @JvmStatic
        fun addOffInterval(
            intervals: MutableList<Float>,
            strokeWidth: Float,
            density: Density,
            scale: Float,
            previous: PatternItem
        ) {
            if (previous is Gap) {
                // The gap is converted from dp to pixels and the stroke width is added. With round
                // or square caps, which extend each dash by half the stroke width at both ends,
                // this keeps the visible space equal to the gap length.
                intervals.add((with(density) { previous.length.dp.toPx() } + strokeWidth) / scale)
                return
            }
            intervals.add(strokeWidth / scale)
        }

        @JvmStatic
        fun putNumber(builder: JsonObjectBuilder, key: String, value: Number?) {
            // A null value becomes a JSON null entry rather than leaving the key out.
            builder.put(key, JsonPrimitive(value))
        }

        @JvmStatic
        fun putString(builder: JsonObjectBuilder, key: String, value: String?) {
            builder.put(key, JsonPrimitive(value))
        }

        @JvmStatic
        fun toLowerCase(string: String): String {
            // The string is returned unchanged until an ASCII uppercase letter is found. Only then
            // is it copied, and letters from that point on are converted. XOR with 0x20 flips the
            // case bit, so "aBc" becomes "abc".
            val length = string.length
            var i = 0
            while (i < length) {
                if (isUpperCase(string[i])) {
                    val chars = string.toCharArray()
                    while (i < length) {
                        val c = chars[i]
                        if (isUpperCase(c)) {
                            chars[i] = (c.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return string
        }

        // ASCII-only case-insensitive comparison.
        @JvmStatic
        fun equalsIgnoreCase(first: String, second: String): Boolean {
            val length = first.length
            // The same reference is always equal. Strings of different lengths are never equal.
            if (first !== second) {
                if (length == second.length) {
                    for (i in 0 until length) {
                        val c1 = first[i]
                        val c2 = second[i]
                        if (c1 != c2) {
                            // OR with 0x20 folds uppercase into lowercase, and subtracting 97 maps
                            // letters to 0..25. Non-letters land at 26 or above, or wrap to a
                            // large char when negative, and then compare unequal. For example, 'A'
                            // and 'a' both give 0, while '[' gives 26 and returns false.
                            val alphaIndex = ((c1.code or 0x20) - 97).toChar()
                            if (alphaIndex >= '\u001a' || alphaIndex != ((c2.code or 0x20) - 97).toChar()) {
                                return false
                            }
                        }
                    }
                    return true
                }
                return false
            }
            return true
        }

        // Merges consecutive gaps into a single gap.
        @JvmStatic
        fun mergeGaps(items: List<PatternItem>): List<PatternItem> = buildList {
            // Gaps are summed until a non-gap item appears. Merged totals that are zero or less
            // are dropped. For example, [Gap 2, Gap 3, Dot] becomes [Gap 5, Dot].
            var pendingGap = 0f
            for (item in items) {
                if (item is Gap) {
                    pendingGap += item.length
                    continue
                }
                if (pendingGap > 0f) {
                    add(Gap(pendingGap))
                }
                add(item)
                pendingGap = 0f
            }
            if (pendingGap > 0f) {
                add(Gap(pendingGap))
            }
        }

        @JvmStatic
        fun toUpperCase(string: String): String {
            val length = string.length
            var i = 0
            while (i < length) {
                val ch = string[i]
                if (ch >= 'a' && ch <= 'z') {
                    val chars = string.toCharArray()
                    while (i < length) {
                        val c = chars[i]
                        if (c >= 'a' && c <= 'z') {
                            chars[i] = (c.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return string
        }

        @JvmStatic
        fun elapsedTime(playback: Playback): Long {
            // Elapsed time is the whole steps times the step duration, plus the rounded fraction
            // of one step. For example, index 3, fraction 0.5 and duration 200 give 600 + 100 =
            // 700.
            val whole = playback.position.index.intValue.toLong() * playback.stepDuration()
            return (playback.position.fraction.floatValue * playback.stepDuration()).roundToLong() + whole
        }

        @Composable
        @JvmStatic
        fun PathLayersView(mapState: MapState, overlay: OverlayState) {
            // Each layer's drawOrder gets its position after a stable sort by zIndex, starting at
            // 0, because update stores the value from before the increment. Keying by id keeps
            // each layer's composition state attached to that layer when the order changes.
            var order = 0
            for (layer in overlay.content.layers.sortedWith(compareBy { it.zIndex })) {
                key(layer.id) {
                    layer.drawOrder.update { order++ }
                    PathLayerView(mapState, layer)
                }
            }
        }

        // Reads the RCn_MIN/TRIM/MAX/REV parameters of a channel; null when missing or inconsistent.
        @JvmStatic
        fun channelCalibration(params: Map<String, Float>, channel: Int?): ChannelCalibration? {
            // Only channels 1 to 18 are read. A result needs all four values, finite MIN < TRIM <
            // MAX, and REV exactly -1 or 1, where -1 means reversed. For example, MIN 1000, TRIM
            // 1500, MAX 2000 and REV -1 give a reversed calibration, while TRIM 1000 gives null.
            if (channel == null || channel !in 1 until 19) {
                return null
            }
            val min = params["RC${channel}_MIN"] ?: return null
            val trim = params["RC${channel}_TRIM"] ?: return null
            val max = params["RC${channel}_MAX"] ?: return null
            val reverse = params["RC${channel}_REV"] ?: return null
            if (min.isFinite() && trim.isFinite() && max.isFinite() && min < trim && trim < max &&
                listOf(-1.0f, 1.0f).contains(reverse)
            ) {
                return ChannelCalibration(min, trim, max, reverse < 0.0f)
            }
            return null
        }

        @Composable
        @JvmStatic
        fun BitmapLayerView(
            mapState: MapState,
            source: TileSource,
            level: Int,
            alpha: Float,
            items: List<*>,
            onDrawn: () -> Unit
        ) {
            // The renderer and its paint, with antialiasing off, are created once and kept across
            // recompositions, because remember has no keys here.
            val renderer = remember {
                val paint = android.graphics.Paint()
                paint.isAntiAlias = false
                BitmapRenderer(paint)
            }
            Canvas(Modifier.fillMaxSize()) {
                // The renderer receives every argument, including the onDrawn callback; this view
                // itself never calls onDrawn.
                renderer.draw(this, mapState, onDrawn, items, source, level, alpha)
            }
        }
    }
}
