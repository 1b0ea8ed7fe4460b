/*
 * Runs one of four behaviours chosen by kind, each casting the same untyped constructor fields and
 * the invoke argument to the types that behaviour needs. Kind 0 forwards a download-progress Float
 * to LogDownloadManager. Kind 1 draws a chart: background, a grid, then each series as a path
 * clipped to the surface. Kind 2 places overlay children, scaled and optionally rotated about a
 * pivot. Any other kind fills a lazy list with the inspector sections for one message. The fields
 * never change after construction, so a kind paired with fields of other types fails with
 * ClassCastException on the first invoke.
 */
package com.seldetec.drtview.mavlink

import chart.ChartConfig
import chart.ChartController
import chart.Pane
import chart.Range
import clipping.ClipTransform
import com.seldetec.drtview.mavlink.inspector.InspectorMessageDetail
import composition.TrackedLambda
import draw.DrawSurface
import draw.canvas.StrokeStyle
import drawing.DrawStates
import app.coroutines.flow.NullaryFunction
import app.coroutines.flow.UnaryFunction
import geometry.ScalePair
import graphics.PathMeasureFactory
import inspectorui.FieldRowsContent
import inspectorui.PlotSectionContent
import app.settings2.SettingsScreens
import inspectorui.TextContentLambda
import keys.KeyLambda
import kotlin.jvm.internal.s_2
import kotlin.jvm.internal.w_2
import lambdas.ControllerLambda
import lambdas.DetailLambda
import lambdas.IndexedLambda
import app.ui.lambdas.ContainerFactory
import app.ui.lambdas.ImageSource
import app.ui.lambdas.ViewCanvas
import lazylist.ItemListScope
import listitems.FieldTypeLambda
import observable.MutableCell
import observable.ReadableCell
import overlay.OverlayItem
import range.ChartBounds
import range.ValueRange
import range.ValueRangeSource
import app.tiles.Simulation
import statehelpers.StateReaders
import units.DataSink
import units.DpPair
import units.IntPair

/**
 * kind values 0, 1 and 2 select their own branches; every other value, negative ones included,
 * selects the message-inspector branch.
 */
class InspectorContent(
    @JvmField val input: Any?,
    @JvmField val offset: Long,
    @JvmField val extra: Any?,
    @JvmField val config: Any?,
    @JvmField val layout: Any?,
    @JvmField val kind: Int
) : UnaryFunction {

    /**
     * Takes the same six values with offset moved after layout and passes them to the primary
     * constructor unchanged.
     */
    constructor(
        input: Any?,
        extra: Any?,
        config: Any?,
        layout: Any?,
        offset: Long,
        kind: Int
    ) : this(input, offset, extra, config, layout, kind)

    /**
     * Kinds 1, 2 and the default branch return Unit; kind 0 returns whatever onFtpDownloadProgress
     * returns.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val localLayout = input as LogDownloadManager
                val localValue = extra as w_2
                val localOffset = config as w_2
                val localInput = layout as s_2
                val localKind = value as Float
                // offset is passed through unchanged, and the invoke argument must be a Float or
                // the cast throws.
                return LogDownloadManager.onFtpDownloadProgress(localLayout, offset, localValue, localOffset, localInput, localKind)
            }
            1 -> {
                val chart = input as ChartConfig
                val dataSource: ValueRange? = extra as ValueRangeSource?
                val chartBounds = config as ChartBounds
                // startValue is the time at the left edge of the plot; all x positions below are
                // measured from it.
                val valueRange = chartBounds.startValue
                val series = layout as Pane
                val drawScope = value as DrawSurface

                // Background

                drawScope.drawRect(chart.startMillis)

                // Grid lines (4 divisions)

                for (gridIndex in 1 until 4) {
                    // sizeBits packs width as float bits in the high 32 bits and height in the low
                    // 32; this reads the height. With height 200, gridIndex 1..3 gives y = 50,
                    // 100, 150, so three inner lines make four equal bands and no border lines are
                    // drawn.
                    val y = Float.fromBits((drawScope.sizeBits() and 0xffffffffL).toInt()) * gridIndex / 4f
                    // Offsets are packed with x in the high 32 bits and y in the low 32, giving a
                    // horizontal line from (0, y) to (width, y).
                    drawScope.drawLine(
                        chart.endMillis,
                        (0f.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL),
                        (Float.fromBits((drawScope.sizeBits() shr 32).toInt()).toRawBits().toLong() shl 32)
                            or (y.toRawBits().toLong() and 0xffffffffL),
                        1.0f
                    )
                    // Same split across the width, drawn as vertical lines from (x, 0) to (x,
                    // height).
                    val x = Float.fromBits((drawScope.sizeBits() shr 32).toInt()) * gridIndex / 4f
                    drawScope.drawLine(
                        chart.endMillis,
                        (x.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL),
                        (x.toRawBits().toLong() shl 32)
                            or (Float.fromBits((drawScope.sizeBits() and 0xffffffffL).toInt()).toRawBits().toLong() and 0xffffffffL),
                        1.0f
                    )
                }

                // Data series

                if (dataSource != null) {
                    val yDataSource = (dataSource.upperBound() as Number).toDouble() - (dataSource.lowerBound() as Number).toDouble()
                    // A zero value span would divide by zero in the y mapping, so nothing is
                    // plotted when the bounds are equal.
                    val yDataAvailable = if (Math.abs(yDataSource) > 0.0) yDataSource else null
                    if (yDataAvailable != null) {
                        // Same guard for the time span: equal start and end values skip all
                        // series.
                        val xDataSource = chartBounds.endValue - valueRange
                        val xDataAvailable = if (Math.abs(xDataSource) > 0.0) xDataSource else null
                        if (xDataAvailable != null) {
                            series.series.forEachIndexed { seriesIndex, chartSeries ->
                                val samples = chartSeries.samples
                                // Room for two points per sample plus up to two for the extra
                                // range, so the list does not grow while filling.
                                val points = ArrayList<Range>(samples.size * 2 + 2)
                                for (sample in samples) {
                                    // Each sample adds a vertical step from its low to its high
                                    // value at the same time, so a series of min/max buckets draws
                                    // as a zig-zag envelope.
                                    points.add(Range(sample.time, sample.low))
                                    points.add(Range(sample.time, sample.high))
                                }
                                chartSeries.extraRange?.let { extra ->
                                    points.add(Range(offset.toDouble(), extra.low))
                                    // When high equals low only one point is added, which avoids a
                                    // zero-length step.
                                    if (extra.high != extra.low) {
                                        points.add(Range(offset.toDouble(), extra.high))
                                    }
                                }
                                // A single point cannot form a line, so a series with fewer than
                                // two points draws nothing.
                                if (points.size >= 2) {
                                    val path = PathMeasureFactory.createPath()
                                    points.forEachIndexed { pointIndex, point ->
                                        val xFraction = ((point.min - valueRange) / xDataAvailable
                                            * Float.fromBits((drawScope.sizeBits() shr 32).toInt())).toFloat()
                                        val heightValue = Float.fromBits((drawScope.sizeBits() and 0xffffffffL).toInt()).toDouble()
                                        val yRatio = (point.max - (dataSource.lowerBound() as Number).toDouble()) / yDataAvailable
                                        // y is flipped because canvas y grows downward: lower
                                        // bound 0, span 100, height 200 and value 25 give 200 − 50
                                        // = 150; the lower bound maps to the bottom and the upper
                                        // bound to the top.
                                        val yFraction = (heightValue
                                            - Float.fromBits((drawScope.sizeBits() and 0xffffffffL).toInt()) * yRatio).toFloat()
                                        if (pointIndex == 0) path.moveTo(xFraction, yFraction) else path.lineTo(xFraction, yFraction)
                                    }

                                    val width = Float.fromBits((drawScope.sizeBits() shr 32).toInt())
                                    val height = Float.fromBits((drawScope.sizeBits() and 0xffffffffL).toInt())
                                    val context = drawScope.drawContext()
                                    val savedSize = context.currentSize()
                                    // The canvas state is saved before clipping so the clip does
                                    // not leak into later drawing.
                                    context.canvas().save()
                                    try {
                                        (context.transform as ClipTransform).clipRect(0f, 0f, width, height, 1)
                                        // Colours cycle through rowSpecs by series index; rowSpecs
                                        // must not be empty, since the modulo by zero would throw.
                                        drawScope.drawPath(
                                            path,
                                            chart.rowSpecs[seriesIndex % chart.rowSpecs.size].value,
                                            style = StrokeStyle(1.5f)
                                        )
                                    } finally {
                                        // Runs in finally so the canvas is restored even when
                                        // drawPath throws.
                                        DrawStates.restore(context, savedSize)
                                    }
                                }
                            }
                        }
                    }
                }

                return Unit
            }
            2 -> {
                val locationOverlay = input as List<ImageSource>
                val videoSurface = extra as DataSink
                val playerManager = config as Simulation
                val widthFactor = layout as ReadableCell
                val heightFactor = value as ViewCanvas

                // Place each overlay child at its scaled position, rotated around the pivot when an angle is set
                for (videoFrameProvider in locationOverlay) {
                    // Children whose attached data is not an OverlayItem are skipped and never
                    // placed.
                    val locationLayer = ContainerFactory.dataOf(videoFrameProvider) as? OverlayItem ?: continue
                    val screenPositionSource = locationLayer.zIndex
                    val screenSizeSource = locationLayer.yFraction
                    val screenWidthFactor = locationLayer.xFraction
                    val screenHeightFactor = locationLayer.dpOffset
                    val positionSource = locationLayer.sizeScale
                    // Each child is measured with offset as its constraints, and the measured size
                    // is stored back on the item for later reads.
                    val videoFrame = videoFrameProvider.measure(offset)
                    locationLayer.measuredWidth = videoFrame.widthPx()
                    locationLayer.measuredHeight = videoFrame.heightPx()

                    val frameWidth = videoFrame.widthPx().toFloat()
                    // The high half of the ScalePair is an x fraction of the child's own width,
                    // added to the dp offset converted by toPx; scale 0.5, width 40 and a
                    // converted offset of 16 give 36.
                    val locationPositionX = Float.fromBits(((positionSource.value as ScalePair).packedValue shr 32).toInt()) * frameWidth
                    val totalOffsetX = videoSurface.toPx(
                        Float.fromBits(((screenHeightFactor.value as DpPair).packedDp shr 32).toInt())
                    ) + locationPositionX

                    val frameHeight = videoFrame.heightPx().toFloat()
                    // Same for y, using the low halves of the ScalePair and the DpPair and the
                    // child's height.
                    val locationPositionY = Float.fromBits(((positionSource.value as ScalePair).packedValue and 0xffffffffL).toInt()) * frameHeight
                    val totalOffsetY = videoSurface.toPx(
                        Float.fromBits(((screenHeightFactor.value as DpPair).packedDp and 0xffffffffL).toInt())
                    ) + locationPositionY

                    val angleState = playerManager.angle
                    val scaleState = playerManager.scale
                    val angle = angleState.readFloat()
                    val height = playerManager.height
                    val width = playerManager.width
                    // Without rotation the anchor is simply scale × (fraction × container size) +
                    // offset per axis; scale 2, width 100, x fraction 0.25 and offset 36 give 86.
                    if (angle == 0f) {
                        val scaledX = width * screenWidthFactor.read()
                        val targetX = scaleState.read() * scaledX + totalOffsetX
                        val scaledY = screenSizeSource.read() * height
                        val targetY = scaleState.read() * scaledY + totalOffsetY
                        locationLayer.placedX = targetX
                        locationLayer.placedY = targetY
                        // The packed origin (x high, y low) is subtracted and the result truncated
                        // to Int before placement; placedX/placedY keep the unrounded float.
                        val placeX = (targetX - (StateReaders.readPacked(widthFactor) shr 32).toInt()).toInt()
                        val placeY = (targetY - ((widthFactor.value as IntPair).packedInt and 0xffffffffL).toInt()).toInt()
                        // The float read from locationLayer.zIndex is passed as placeAt's first
                        // argument, and the child is placed at the computed integer position.
                        heightFactor.placeAt(screenPositionSource.readFloat(), placeX, placeY, videoFrame)
                        continue
                    }

                    // Converts degrees to radians.
                    val radians = playerManager.angle.readFloat() * 0.017453292f
                    val xFractionValue = screenWidthFactor.read()
                    val widthValue = width.toDouble()
                    val scaledWidth = scaleState.read() * (xFractionValue * widthValue)
                    val yFractionValue = screenSizeSource.read()
                    val heightValue = height.toDouble()
                    val scaledHeight = scaleState.read() * (yFractionValue * heightValue)
                    // Pivot fractions are scaled like the anchor so that rotation happens in the
                    // same scaled space.
                    val pivotX = playerManager.pivotX.read() * widthValue
                    val scaledPivotX = scaleState.read() * pivotX
                    val pivotY = playerManager.pivotY.read() * heightValue
                    val scaledPivotY = scaleState.read() * pivotY
                    val relativeX = scaledWidth - scaledPivotX
                    val angleRadians = radians.toDouble()
                    // Rotates the anchor about the pivot: p' = R(p − pivot) + pivot. At 90° with
                    // relative (10, 0) the point moves to (pivotX, pivotY + 10) before offsets.
                    val rotatedXPart = Math.cos(angleRadians).toFloat() * relativeX + scaledPivotX
                    val relativeY = scaledHeight - scaledPivotY
                    val positionX = rotatedXPart - Math.sin(angleRadians).toFloat() * relativeY + totalOffsetX
                    val rotatedYPart = relativeX * Math.sin(angleRadians).toFloat() + scaledPivotY
                    val positionY = relativeY * Math.cos(angleRadians).toFloat() + rotatedYPart + totalOffsetY
                    locationLayer.placedX = positionX
                    locationLayer.placedY = positionY

                    // Same origin subtraction and truncation as the unrotated path.
                    val scaledPositionX = (positionX - (StateReaders.readPacked(widthFactor) shr 32).toInt()).toInt()
                    val scaledPositionY = (positionY - ((widthFactor.value as IntPair).packedInt and 0xffffffffL).toInt()).toInt()
                    heightFactor.placeAt(screenPositionSource.readFloat(), scaledPositionX, scaledPositionY, videoFrame)
                }
                return Unit
            }
            else -> {
                val message = input as InspectorMessageDetail
                val chartController = extra as ChartController
                // This local offset shadows the Long field; the chart items below reach the field
                // through this@InspectorContent.
                val offset = config as NullaryFunction
                val cursorTime = layout as MutableCell
                val lazyColumn = value as ItemListScope
                // The message detail is always the first item, before any notices or fields.
                lazyColumn.addItem(
                    content = TrackedLambda(40591426, true, DetailLambda(15, message, offset))
                )

                // A notice is added while the message still awaits its packet.
                if (message.awaitingPacket) {
                    lazyColumn.addItem(content = SettingsScreens.KEYWORD_MUTABLE_PLAYERS)
                }

                // A separate notice appears when the message's metadata is degraded; both notices
                // can appear together.
                if (message.metadataDegraded) {
                    lazyColumn.addItem(content = SettingsScreens.NO_SUCH_MESSAGE_ID)
                }

                // The raw payload row appears only when a hex string is present.
                message.rawPayloadHex?.let { rawHex: String ->
                    lazyColumn.addItem(
                        content = TrackedLambda(-1235408542, true, TextContentLambda(rawHex, 2))
                    )
                }

                if (message.fields.isNotEmpty()) {
                    // A header item comes first, then fields.size rows whose keys, content types
                    // and content come from lambdas over the same fields list.
                    lazyColumn.addItem(content = SettingsScreens.rowAssistChip)
                    val fields = message.fields
                    val keySelector = KeyLambda(27)
                    lazyColumn.addItems(
                        fields.size,
                        IndexedLambda(12, keySelector, fields),
                        FieldTypeLambda(6, fields),
                        TrackedLambda(802480018, true, FieldRowsContent(fields, chartController, message, cursorTime))
                    )
                }

                // Empty panes are skipped but the index still advances, so each chart item's key
                // keeps its pane's position in panes.
                chartController.panes.forEachIndexed { paneIndex, pane ->
                    if (pane.series.isNotEmpty()) {
                        lazyColumn.addItem(
                            key = "inspector-chart-$paneIndex",
                            content = TrackedLambda(
                                -680518798,
                                true,
                                PlotSectionContent(paneIndex, pane, cursorTime, this@InspectorContent.offset)
                            )
                        )
                    }
                }
                // The trailing controller item is added only once a positive timestamp has been
                // recorded.
                if (chartController.lastTimestamp > 0L) {
                    lazyColumn.addItem(
                        content = TrackedLambda(1762576110, true, ControllerLambda(16, chartController))
                    )
                }
                // The list is filled as a side effect of invoke; Unit is returned.
                return Unit
            }
        }
    }
}
