/*
 * Routes one-argument calls to behaviour picked by the integer kind, casting the stored target and
 * the argument to the types that branch expects. Both kind and target are fixed at construction
 * and only read afterwards, so one instance always does the same job. The branches are
 * independent: scroll clamping, measure placement, logging, map and collection formatting, lazy
 * read tracking and border drawing for generic, rounded and rectangular outlines. A wrong kind and
 * target pairing fails with a ClassCastException at the first cast. Any kind without its own
 * branch, including negatives, falls into the map-entry formatting branch.
 */
package app.ui

import actions.ValueProducer
import android.graphics.drawable.Drawable
import base.BaseCollection
import cachedraw.CacheScope
import chart.TimelineChart
import clock.ClockTracker
import cluster.LambdaHolder
import cluster.LambdaMarkerItem
import collection.CustomMap
import collection.IndexedValues
import com.IxbeNex.Messages.MAVLinkMessage
import com.seldetec.drtview.data.geo.AddressDataStore
import com.seldetec.drtview.data.geo.GeoIndex
import com.seldetec.drtview.mavlink.inspector.InspectorInstanceFields
import com.seldetec.drtview.mavlink.link.replay.LogReplayLink
import com.seldetec.drtview.mavlink.link.replay.LogReplayState
import com.seldetec.drtview.mavlink.mission.BitmapBorderDraw
import app.text2.Helpers
import containers.ReadCountMap
import contextmenu.ContextMenuNode
import contextmenu.TextContextMenuDataNode
import app.coroutines.flow.UnaryFunction
import drawing.DrawStyle
import drawing.DrawingScope
import drawing.FillStyle
import drawing.OffscreenDrawScope
import draw.canvas.StrokeStyle
import drawnode.DrawHandle
import editing.SubtitleHandler
import foundation.BorderCache
import foundation.BorderMath
import foundation.BorderNode
import foundation.RectBorderDraw
import foundation.RoundRectBorderDraw
import foundation.ScrollPosition
import geometry.PackedOffset
import geometry.RoundedRect
import geometry.SizeMath
import app.net.SiyiRcConnection
import graphics.BitmapCanvas
import graphics.CachedImage
import graphics.CanvasProvider
import graphics.ColorUtils
import graphics.GenericOutline
import graphics.PathFactory
import graphics.RectOutline
import graphics.RoundedOutline
import graphics.ShapeOutline
import graphics.ShapePath
import graphics.SolidBrush
import graphics.TintFilter
import app.input2.EditOperation
import java.lang.reflect.Field
import java.util.concurrent.CompletableFuture
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlinx.coroutines.future.FutureKt
import lambdas.ContentDrawer
import lists.ListController
import lookup.RangeLookup
import app.map.model.MarkerProxy
import menu.ContextMenuData
import node.LayoutNodeKey
import node.LayoutNodes
import offsets.OffsetMapper
import params.ParamSummary
import params.SummaryLine
import platform.LocalConfig
import pointer.PointerChange
import ranges.RangeMath
import app.ui.components.RcAssignmentLabels
import saveable.SaveableHolder
import selection.CursorRequest
import selection.FeedSlots
import selection.FeedStateHolder
import selection.Placement
import selection.SelectionDragFilter
import semantics.MeasureResult
import semantics.MeasureUtils
import snapshots.StateObserver
import state.ItemState
import store.DataStoreCore
import store.FailedState
import store.FileConnection
import strings.Strings
import support.CoroutineErrors
import unit.DpCompare
import unit.PackedSize
import util.FileIo

class ContinuationDispatch(val kind: Int, val target: Any?) : UnaryFunction<Any?, Any?> {

    /**
     * Builds a kind 14 instance whose target is the owner; source is not stored or read.
     */
    constructor(owner: ContinuationDispatch, source: MenuOwner) : this(14, owner)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Places a cursor request at the middle placement, built from the holder's source,
            // into the cursor slot of the measure result.
            0 -> {
                val holder = target as FeedStateHolder
                (arg as MeasureResult).place(
                    FeedSlots.cursor,
                    CursorRequest(SubmitResult.Cursor, holder.source(), Placement.Middle, true)
                )
                Unit
            }
            // Moves the offset by delta but keeps it within 0 and maxOffset, and returns the delta
            // actually applied. For example, offset 90, max 100 and delta 20 give next 110, so
            // delta becomes 10, the offset ends at 100 and 10 is returned.
            1 -> {
                val range = target as ScrollRange
                var delta = arg as Float
                val current = range.offset
                val next = current.getFloat() + delta
                val limit = range.maxOffset
                if (next > limit.getFloat()) {
                    delta = limit.getFloat() - current.getFloat()
                } else if (next < 0.0F) {
                    delta = -current.getFloat()
                }
                current.setFloat(current.getFloat() + delta)
                delta
            }
            // Logs the wait time in milliseconds through the optional log callback, then releases
            // the connection for this tracker. When no callback is set, only the release happens.
            2 -> {
                val tracker = target as ClockTracker
                val waitMillis = arg as Long
                val callback = SiyiRcConnection.logCallback
                if (callback != null) {
                    callback.invoke("SIYI 짐벌: 이전 세션 종료 대기 초과 — " + waitMillis + "ms 후 재시도")
                }
                SiyiRcConnection.releaseConnection(tracker)
                Unit
            }
            // Appends the line followed by a newline, so repeated calls build newline-separated
            // text in the shared buffer.
            3 -> {
                val buffer = target as StringBuffer
                val line = arg as String
                (buffer as Appendable).append(line).append('\n')
                Unit
            }
            // Returns the first marker item whose marker equals the argument, or null when no item
            // matches.
            4 -> {
                val holder = target as LambdaHolder
                val marker = arg as MarkerProxy
                holder.items.firstOrNull { it is LambdaMarkerItem && it.marker == marker } as LambdaMarkerItem?
            }
            5 -> AddressDataStore.lookupRegion(target as GeoIndex.AddressRegion, arg as Long)
            6 -> InspectorInstanceFields.writeText(target as Field, arg as MAVLinkMessage)
            7 -> LogReplayLink.applyWorkerState(target as LogReplayLink, arg as LogReplayState)
            8 -> {
                val labels = target as RcAssignmentLabels
                val receiver = arg as MeasureResult
                MeasureUtils.applyConflict(receiver, labels.conflict)
                Unit
            }
            // Finds the range entry for the channel. With no entry the span is 400. Otherwise it
            // is 0.4 of the range width converted by toPixels and then raised to at least 200.
            9 -> {
                val channelRanges = target as Map<*, *>
                val channel = arg as Int
                val range = RangeLookup.findEntry(channelRanges, channel)
                var span: Int
                if (range == null) {
                    span = 400
                } else {
                    span = FileIo.toPixels((range.max - range.min) * 0.4F)
                    if (span < 200) {
                        span = 200
                    }
                }
                span
            }
            // Records a failure state in the cache only when an error was passed; a null argument
            // skips that step.
            10 -> {
                val store = target as DataStoreCore
                val error = arg as Throwable?
                if (error != null) {
                    store.cache.tryUpdate(FailedState(error))
                }
                // The connection is closed only when its delegate reports that it is initialized.
                if (store.connectionDelegate.isInitialized()) {
                    (store.connectionDelegate.value as FileConnection).close()
                }
                Unit
            }
            // Sizes the drawable to the scope by unpacking the width from the high 32 bits and the
            // height from the low 32 bits as float bits, truncated to int, then draws it on the
            // platform canvas for the scope's canvas.
            11 -> {
                val drawable = target as Drawable
                val scope = arg as DrawingScope
                val canvas = scope.drawContext().canvas()
                drawable.setBounds(
                    0,
                    0,
                    Float.fromBits((scope.size() shr 32).toInt()).toInt(),
                    Float.fromBits((scope.size() and 0xffffffffL).toInt()).toInt()
                )
                drawable.draw(CanvasProvider.canvasFor(canvas))
                Unit
            }
            // Passes the menu data and the layout node found for the default key to the node's
            // result callback.
            12 -> {
                val node = target as ContextMenuNode
                val data = arg as ContextMenuData
                node.onResult.invoke(data, LayoutNodes.findNode(node, LocalConfig.defaultKey))
                Unit
            }
            // Applies the function given as the argument to the stored menu data.
            13 -> {
                val data = target as ContextMenuData
                (arg as UnaryFunction<ContextMenuData, Any?>).invoke(data)
                Unit
            }
            // Forwards the key's menu data to the owner dispatch and returns true when the key is
            // a text context-menu node. For any other key it reports an error and returns null.
            14 -> {
                val owner = target as ContinuationDispatch
                val key = arg as LayoutNodeKey
                if (key is TextContextMenuDataNode) {
                    owner.invoke(key.menuData)
                    true
                } else {
                    CoroutineErrors.report("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                    null
                }
            }
            // A holder without a saver accepts every value, so the result is then true.
            15 -> (target as SaveableHolder).saver?.validate(arg) ?: true
            // The width is read as a raw int from the high 32 bits of the packed size and raised
            // to at least 1. The chart refreshes only when the value differs from its current
            // divisor, so repeated equal sizes trigger no refresh.
            16 -> {
                val chart = target as TimelineChart
                var width = ((arg as PackedSize).packedValue shr 32).toInt()
                if (width < 1) {
                    width = 1
                }
                if (width != chart.timeDivisor) {
                    chart.timeDivisor = width
                    chart.refresh()
                }
                Unit
            }
            // The item state is only cast, not used; the result is a new kind 3 disposer bound to
            // the controller.
            17 -> {
                val controller = target as ListController
                arg as ItemState
                EffectDisposer(3, controller)
            }
            // Runs under the observer lock. The current map and scope must be non-null or the !!
            // throws. The read-count map for the scope is created on first use and registered in
            // scopeReads, so later reads in the same scope reuse it.
            18 -> {
                val observer = target as StateObserver
                synchronized(observer.lock) {
                    val scopeMap = observer.currentMap!!
                    val scope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var reads = scopeMap.currentReads
                    if (reads == null) {
                        reads = ReadCountMap()
                        scopeMap.currentReads = reads
                        scopeMap.scopeReads.put(scope, reads)
                    }
                    scopeMap.recordRead(arg, token, scope, reads)
                }
                Unit
            }
            19 -> {
                (target as SubtitleHandler).applyEdit(arg as EditOperation)
                Unit
            }
            20 -> FutureKt.for_(target as CompletableFuture<*>, arg as Throwable?)
            // The argument must be non-null or the !! throws. The result is whatever the producer
            // returns.
            21 -> {
                val producer = target as ValueProducer
                arg!!
                producer.invoke()
            }
            // Builds the border draw for the node. It draws only when density times border width
            // is not negative and the smaller side of the cache size is above zero. Otherwise only
            // the content drawer is used.
            22 -> {
                val node = target as BorderNode
                val cacheScope = arg as CacheScope
                val borderWidth = node.borderWidth
                val result: DrawHandle?
                if (cacheScope.density() * borderWidth >= 0.0F &&
                    SizeMath.minDimension(cacheScope.cacheParams.size()) > 0.0F
                ) {
                    // A border width equal to zero is drawn as 1 px. Any other width is density
                    // times width, rounded up.
                    val widthPx = if (DpCompare.isEqual(node.borderWidth, 0.0F)) {
                        1.0F
                    } else {
                        ceil(cacheScope.density() * node.borderWidth)
                    }
                    val minDimension = SizeMath.minDimension(cacheScope.cacheParams.size())
                    val two = 2f
                    // The stroke is capped at half the smaller side, rounded up. For example,
                    // density 2 and width 3 give 6 px, and on a 100 by 8 size the cap is 4, so
                    // strokeWidth is 4 and halfStroke is 2.
                    val strokeWidth = Math.min(widthPx, ceil(minDimension / two))
                    val halfStroke = strokeWidth / two
                    // Packs halfStroke into both halves, giving the offset (half, half) where a
                    // stroke centred on the inset rectangle starts.
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The inset size is the full size minus one stroke width on each axis, so a
                    // stroke centred on it reaches the outer edges. Continuing the example, 100 by
                    // 8 gives 96 by 4.
                    val insetWidth = Float.fromBits((cacheScope.cacheParams.size() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((cacheScope.cacheParams.size() and 0xffffffffL).toInt()) - strokeWidth
                    val borderSize = (insetWidth.toRawBits().toLong() shl 32) or
                        (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubledStroke = strokeWidth * two
                    // The stroke covers the whole shape when twice its width exceeds the smaller side
                    val fillArea = doubledStroke > SizeMath.minDimension(cacheScope.cacheParams.size())
                    val outline = node.shape.createOutline(
                        cacheScope.cacheParams.size(),
                        cacheScope.cacheParams.getLayoutDirection(),
                        cacheScope
                    )
                    // Each outline type gets its own drawing strategy; an unmatched outline throws
                    // NoWhenBranchMatchedException.
                    when (outline) {
                        is GenericOutline -> {
                            val brush = node.brush
                            val path = outline.path
                            if (fillArea) {
                                // When the stroke covers the whole shape, the outline path is
                                // drawn directly and no offscreen bitmap is used.
                                result = cacheScope.onDrawWithContent(DrawDispatch(29, outline, brush))
                            } else {
                                val bitmapConfig: Int
                                val tint: TintFilter?
                                if (brush is SolidBrush) {
                                    val opaqueColor = ColorUtils.withAlpha(1.0F, brush.color)
                                    tint = TintFilter(5, opaqueColor)
                                    bitmapConfig = 1
                                } else {
                                    bitmapConfig = 0
                                    tint = null
                                }
                                val bounds = path.bounds()
                                val top = bounds.top
                                val left = bounds.left
                                // The border cache and its path are created once per node and then
                                // reused, so the path is reset before it is rebuilt.
                                if (node.borderCache == null) {
                                    node.borderCache = BorderCache()
                                }
                                val cache = node.borderCache!!
                                var borderPath = cache.borderPath
                                if (borderPath == null) {
                                    borderPath = PathFactory.create()
                                    cache.borderPath = borderPath
                                }
                                borderPath.reset()
                                // The border path is the bounds rectangle combined with the
                                // outline path using operation 0.
                                ShapePath.addRect(borderPath, bounds)
                                borderPath.combine(borderPath, path, 0)
                                val imageRef = Ref.ObjectRef<CachedImage>()
                                // The bitmap size is the path bounds' width and height, each
                                // rounded up and packed as ints into the high and low 32 bits.
                                val bitmapSize = (ceil(bounds.right - left).toInt().toLong() shl 32) or
                                    (ceil(bounds.bottom - top).toInt().toLong() and 0xffffffffL)
                                val drawCache = node.borderCache!!
                                val cachedImage = drawCache.image
                                val cachedCanvas = drawCache.canvas
                                val currentConfig = cachedImage?.config()
                                // A cached image with config 0 matches any requested config. Any
                                // other cached config matches only when it equals the requested
                                // one.
                                val configMatches = if (currentConfig == null || currentConfig != 0) {
                                    val config = cachedImage?.config()
                                    config != null && bitmapConfig == config
                                } else {
                                    true
                                }
                                // Reuse the cached bitmap only if it is large enough and compatible
                                val image: CachedImage
                                val imageCanvas: BitmapCanvas
                                // The cached bitmap is reused only when image and canvas both
                                // exist, the cache size fits within the bitmap's width and height,
                                // and the config matches. Otherwise a new bitmap and canvas
                                // replace the cached ones.
                                if (cachedImage != null && cachedCanvas != null &&
                                    !(Float.fromBits((cacheScope.cacheParams.size() shr 32).toInt()) > cachedImage.bitmap.width) &&
                                    !(Float.fromBits((cacheScope.cacheParams.size() and 0xffffffffL).toInt()) > cachedImage.bitmap.height) &&
                                    configMatches
                                ) {
                                    image = cachedImage
                                    imageCanvas = cachedCanvas
                                } else {
                                    image = ShapeOutline.createBitmap(
                                        (bitmapSize shr 32).toInt(),
                                        (bitmapSize and 0xffffffffL).toInt(),
                                        bitmapConfig,
                                        24
                                    )
                                    drawCache.image = image
                                    imageCanvas = ShapeOutline.createCanvas(image)
                                    drawCache.canvas = imageCanvas
                                }
                                var drawScope = drawCache.drawScope
                                if (drawScope == null) {
                                    drawScope = OffscreenDrawScope()
                                    drawCache.drawScope = drawScope
                                }
                                val tracker = drawScope.contextTracker
                                val params = drawScope.drawParams
                                val imageSize = FileIo.toSize(bitmapSize)
                                val layoutDirection = cacheScope.cacheParams.getLayoutDirection()
                                // The draw parameters are saved here and restored after drawing,
                                // so the shared offscreen scope is left as it was found.
                                val previousDensity = params.density
                                val previousLayoutDirection = params.layoutDirection
                                val previousCanvas = params.canvas
                                val previousSize = params.size
                                params.density = cacheScope
                                params.layoutDirection = layoutDirection
                                params.canvas = imageCanvas
                                params.size = imageSize
                                imageCanvas.save()
                                // Fills the whole bitmap with the fill colour before drawing, so
                                // pixels left from an earlier reuse are overwritten.
                                DrawingScope.fillRect(drawScope, ColorUtils.fillColor, 0L, imageSize, 58)
                                // Translating by the negative bounds origin maps the path's
                                // top-left onto the bitmap's origin; the outer finally undoes it
                                // even if drawing throws.
                                val translateX = -left
                                val translateY = -top
                                (tracker.transform as DrawHandle).translate(translateX, translateY)
                                try {
                                    // The stroke is doubled because it is centred on the path, so
                                    // each side of the path gets one full strokeWidth.
                                    DrawingScope.drawPathWith(
                                        drawScope,
                                        outline.path,
                                        brush,
                                        0.0F,
                                        StrokeStyle(doubledStroke, 0.0F, 0, 0, null, 30),
                                        52
                                    )
                                    val one = 1f
                                    // The scale is (size + 1) / size on each axis about the
                                    // centre. For example, a width of 50 gives 51/50 = 1.02, so
                                    // the second path drawn covers about one pixel more across.
                                    val scaleX = (Float.fromBits((drawScope.size() shr 32).toInt()) + one) /
                                        Float.fromBits((drawScope.size() shr 32).toInt())
                                    val scaleY = (Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) + one) /
                                        Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                                    val center = drawScope.center()
                                    val previousTrackerSize = tracker.getSize()
                                    tracker.canvas().save()
                                    try {
                                        (tracker.transform as DrawHandle).scale(scaleX, scaleY, center)
                                        DrawingScope.drawPathWith(drawScope, borderPath, brush, 0.0F, null, 28)
                                    } finally {
                                        // The canvas restore and the size reset run in finally, so
                                        // a failed draw still leaves the tracker consistent.
                                        tracker.canvas().restore()
                                        tracker.setSize(previousTrackerSize)
                                    }
                                } finally {
                                    (tracker.transform as DrawHandle).translate(-translateX, -translateY)
                                }
                                imageCanvas.restore()
                                params.density = previousDensity
                                params.layoutDirection = previousLayoutDirection
                                params.canvas = previousCanvas
                                params.size = previousSize
                                // The finished image is handed to the draw through a reference
                                // holder, together with the bounds, size and optional tint.
                                image.bitmap.prepareToDraw()
                                imageRef.element = image
                                result = cacheScope.onDrawWithContent(BitmapBorderDraw(bounds, imageRef, bitmapSize, tint))
                            }
                        }
                        is RoundedOutline -> {
                            val brush = node.brush
                            val roundRect = outline.roundRect
                            // Round rects that pass the isSimple check use the top-left radius for
                            // every corner and are drawn with the stroke style directly.
                            if (Helpers.isSimple(roundRect)) {
                                val cornerRadius = roundRect.topLeftRadius
                                val style = StrokeStyle(strokeWidth, 0.0F, 0, 0, null, 30)
                                result = cacheScope.onDrawWithContent(
                                    RoundRectBorderDraw(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, style)
                                )
                            } else {
                                // A complex round rect is built as a path in the node's reused
                                // border path, reset on each build.
                                if (node.borderCache == null) {
                                    node.borderCache = BorderCache()
                                }
                                val cache = node.borderCache!!
                                var borderPath = cache.borderPath
                                if (borderPath == null) {
                                    borderPath = PathFactory.create()
                                    cache.borderPath = borderPath
                                }
                                borderPath.reset()
                                ShapePath.addRoundRect(borderPath, roundRect)
                                if (!fillArea) {
                                    // Cut out the inner rounded rectangle, inset by the stroke width
                                    val innerPath = PathFactory.create()
                                    // The inner rect is in coordinates relative to the round
                                    // rect's left and top. For example, a 0 to 100 wide rect with
                                    // stroke 4 gives an inner span of 4 to 96.
                                    val innerRight = roundRect.right - roundRect.left - strokeWidth
                                    val innerBottom = roundRect.bottom - roundRect.top - strokeWidth
                                    val topLeftInner = BorderMath.shrinkRadius(strokeWidth, roundRect.topLeftRadius)
                                    val topRightInner = BorderMath.shrinkRadius(strokeWidth, roundRect.topRightRadius)
                                    val bottomLeftInner = BorderMath.shrinkRadius(strokeWidth, roundRect.bottomLeftRadius)
                                    val bottomRightInner = BorderMath.shrinkRadius(strokeWidth, roundRect.bottomRightRadius)
                                    ShapePath.addRoundRect(
                                        innerPath,
                                        RoundedRect(
                                            strokeWidth,
                                            strokeWidth,
                                            innerRight,
                                            innerBottom,
                                            topLeftInner,
                                            topRightInner,
                                            bottomRightInner,
                                            bottomLeftInner
                                        )
                                    )
                                    borderPath.combine(borderPath, innerPath, 0)
                                }
                                result = cacheScope.onDrawWithContent(DrawDispatch(28, borderPath, brush))
                            }
                        }
                        is RectOutline -> {
                            val brush = node.brush
                            val offset = if (fillArea) 0L else topLeft
                            val size = if (fillArea) cacheScope.cacheParams.size() else borderSize
                            val style: DrawStyle = if (fillArea) FillStyle else StrokeStyle(strokeWidth, 0.0F, 0, 0, null, 30)
                            result = cacheScope.onDrawWithContent(RectBorderDraw(brush, offset, size, style))
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    result = cacheScope.onDrawWithContent(ContentDrawer(15))
                }
                result
            }
            // The position is an int, so the fractional part of each move is carried in the
            // accumulator. For example, position 10, delta 2.3 and accumulator 0.4 give 12.7. The
            // position then becomes 13, the accumulator becomes -0.3 and 2.3 is returned. From
            // position 98 with delta 5 and max 100, the result is clamped to 100 and 2 is
            // returned.
            23 -> {
                val scroll = target as ScrollPosition
                val delta = arg as Float
                val position = scroll.position
                val absolute = position.getInt() + delta + scroll.accumulator
                val clamped = RangeMath.coerceIn(absolute, 0.0F, scroll.maxPosition.getInt().toFloat())
                val unchanged = absolute == clamped
                val consumed = clamped - position.getInt()
                val consumedInt = Math.round(consumed)
                position.setInt(position.getInt() + consumedInt)
                scroll.accumulator = consumed - consumedInt
                if (!unchanged) consumed else delta
            }
            // Consumes the pointer change only when the filter accepts its position; otherwise the
            // change is left for other handlers.
            24 -> {
                val filter = target as SelectionDragFilter
                val change = arg as PointerChange
                if (filter.accepts(change.position)) {
                    change.consume()
                }
                Unit
            }
            25 -> (target as IndexedValues).valueFor(arg as Int)
            // Adds a timeout line of one decimal place followed by " s" only when the parameter
            // map holds a float for that key.
            26 -> {
                val summary = target as ParamSummary
                val lines = arg as MutableList<SummaryLine>
                val timeout = summary.values.get("COM_RC_LOSS_T") as Float?
                if (timeout != null) {
                    lines.add(SummaryLine(Strings.concat(Helpers.formatDecimal(timeout, 1), " s")))
                }
                Unit
            }
            // Maps the offset using the mapper's origin and mode, then wraps the packed result.
            27 -> {
                val mapper = target as OffsetMapper
                val offset = arg as PackedOffset
                val mapped = mapper.mapOffset(mapper.origin, offset.packedValue, mapper.mode)
                PackedOffset(mapped)
            }
            // Prints a self-reference as a placeholder rather than calling toString on the
            // collection itself, which would recurse without end.
            28 -> if (arg === target as BaseCollection) "(this Collection)" else arg.toString()
            else -> {
                // Formats one entry as key=value. A key or value that is the map itself is printed
                // as a placeholder, for the same reason as the collection branch.
                val map = target as CustomMap
                val entry = arg as Map.Entry<*, *>
                val key = entry.key
                val builder = StringBuilder().append(if (key === map) "(this Map)" else key.toString())
                    .append('=')
                val value = entry.value
                builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
        }
    }
}
