package app.map

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.media3.ui.PlayerView
import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.data.MapProvider
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import app.canvas.CanvasScope
import draw.canvas.StrokeStyle
import app.compat.ParamHolder
import app.compose.lambdas.MapStateHolder
import app.compose2.EffectScope
import app.compose2.IntCell
import app.compose2.RecomposerCore
import app.compose2.RecomposerState
import app.compose2.Widgets
import app.content.ContentLayout
import app.coroutines.flow.UnaryFunction
import app.diagnostics.Diagnostics
import app.draw.MarkerFrame
import app.drawcache.Point2
import app.effects.ObserverHandle
import app.effects.Runner
import app.errors.CoroutineErrors
import app.filters.Holder
import app.frames.FrameNode
import app.geometry.DelayEvent
import app.geometry.Rect2
import app.graphics.GraphicsPath
import app.graphics.Shape1
import app.graphics.Shape2
import app.graphics.Shape3
import app.graphics.generalPath
import app.grid.GridSlotSource
import app.grid.ScrollState2
import app.home.HomeGuide2
import app.home.LauncherAppEntry
import app.input.DispatchingLambda
import app.iter.Combiner
import app.layers.LayerHolder
import app.layout2.ListScrollState
import app.layout2.ScrollDelegate
import app.links.LayoutEvent
import app.links.ModifierHandler
import app.links.TargetA
import app.links.TargetB
import app.map.model.MarkerProxy
import app.material.PathLayer
import app.material.ShapeResolver
import app.material.ShapeSet
import app.material.StateSource
import app.ui.CleanupAction
import app.node.NodeLocals
import app.nodes.ReleasableNode
import app.ui.lambdas.ViewCanvas
import app.pager.SliderCallback
import app.palette.MapColors
import app.player.StreamPlayer
import app.scopes.ScopeLayout
import app.settings2.CalibrationController
import app.settings2.CalibrationSyncCoroutine
import app.state.Pair2
import pool.ErrorReporter
import app.telemetry2.BluetoothScanner
import app.tiles.SimulationController
import app.tokens.ShapeKey
import app.drawing2.TransformUtil
import app.ui.theme.ThemeColors
import app.units.Dimension
import app.util2.Logger2
import app.util2.ResultInfo
import app.vectors.NodeArray
import chart.ChartController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Moved aside from ActionHandler.kt: the cases of that merged group that no file constructs (library
 * internals R8 merged in: list scrolling, outline paths, recomposer shutdown, effect cleanups ...); their
 * types are declared nowhere, so this file stays out of the build (README).
 *
 * One class serves many callbacks, chosen by caseIndex. Each case casts receiver and p1 to its own
 * types, and a mismatch throws ClassCastException.
 */
class ActionHandlerMergedCases(val caseIndex: Int, val receiver: Any?) : UnaryFunction<Any?, Any?> {

    /**
     * The extra argument is accepted but not kept.
     */
    constructor(caseIndex: Int, receiver: Any?, extra: Any?) : this(caseIndex, receiver)

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            1 -> {
                val feed = receiver as MapStateHolder
                // The effect scope is unused. The returned cleanup action with code 8 wraps the
                // receiver.
                val tile = p1 as EffectScope
                return CleanupAction(8, feed)
            }
            3 -> {
                val tiles = receiver as NodeArray
                val drawer = p1 as ViewCanvas
                val content = tiles.content
                val size = tiles.size
                // Only the first size entries are released; content may hold more slots than that.
                for (i in 0 until size) {
                    (content[i] as ReleasableNode).release()
                }
                return Unit
            }
            4 -> {
                val message = receiver as FrameNode
                val data = p1 as DelayEvent
                // A pending state here is reported as an error and gives null instead of Unit.
                if (message.pendingState.value == null) {
                    return Unit
                } else {
                    CoroutineErrors.reportError()
                    return null
                }
            }
            5 -> {
                val tag = receiver as ParamHolder
                val health = p1 as DelayEvent
                return Unit
            }
            6 -> {
                val session = receiver as Pair2
                Logger2.write(p1 as ResultInfo, session.first as String)
                return Unit
            }
            7 -> {
                val widget = receiver as PathLayer
                val configuration = p1 as Point2
                // The band height is converted from dp to px with the screen density.
                val zoomPx = (widget.heightState.current() as Dimension).value * configuration.density
                val parsedBuilder = generalPath()
                val style = run {
                    val s = widget.shape
                    if (s != null) s else ShapeResolver.shapeFor(
                        NodeLocals.currentValueOf(widget, ShapeResolver.localShapes) as ShapeSet,
                        ShapeKey.DEFAULT
                    )
                }
                val resolvedOutline = style.measure(
                    configuration.node.size,
                    configuration.node.layoutDirection,
                    configuration
                )
                when (resolvedOutline) {
                    is Shape1 -> GraphicsPath.addRect(parsedBuilder, resolvedOutline.value)
                    is Shape2 -> GraphicsPath.addOval(parsedBuilder, resolvedOutline.value)
                    is Shape3 -> GraphicsPath.addRoundRect(parsedBuilder, resolvedOutline.value)
                    else -> {
                        // Only rect, oval and round-rect outlines can be turned into a path. Any
                        // other outline is reported and gives null.
                        ErrorReporter.report()
                        return null
                    }
                }
                // node size is a packed (width, height) float pair
                val scrollbarBounds = generalPath()
                // This is a full-width band along the bottom edge, zoomPx tall, running from
                // height - zoomPx down to height.
                GraphicsPath.addRect(
                    scrollbarBounds,
                    Rect2(
                        left = 0f,
                        top = Float.fromBits((configuration.node.size and 0xffffffffL).toInt()) - zoomPx,
                        right = Float.fromBits((configuration.node.size shr 32).toInt()),
                        bottom = Float.fromBits((configuration.node.size and 0xffffffffL).toInt())
                    )
                )
                val operationPath = generalPath()
                // The band is combined with the shape's outline using path op mode 1.
                operationPath.op(scrollbarBounds, parsedBuilder, 1)
                return configuration.newFrame(MarkerFrame(21, operationPath, widget))
            }
            8 -> {
                val next = receiver as ModifierHandler
                val node = p1 as LayoutEvent
                // A target's extra is filled in only when it is unset. Any other target type
                // passes through unchanged.
                return when (val jobName = node.target) {
                    is TargetA -> if (jobName.extra == null) node.copy(target = TargetA(jobName.text, next)) else node
                    is TargetB -> if (jobName.extra == null) node.copy(target = TargetB(jobName.text, next)) else node
                    else -> node
                }
            }
            11 -> {
                val adapter = receiver as ScrollDelegate
                val scrollManager = p1 as Int
                return adapter.applyScroll(scrollManager, adapter.layoutState)
            }
            12 -> {
                val state = receiver as ListScrollState
                // The incoming delta is negated here, and the result is negated back on return, so
                // the caller gets the consumed amount in its own sign.
                var consumedScroll = -(p1 as Float)
                // Scrolling toward an end with no more items consumes nothing.
                if ((consumedScroll < 0f && !state.hasPrevious) || (consumedScroll > 0f && !state.hasNext)) {
                    consumedScroll = 0f
                } else {
                    if (!(abs(state.remainingScrollOffset) <= 0.5f)) {
                        Diagnostics.report("entered drag with non-zero pending scroll")
                    }

                    state.anchorEnabled = true
                    // Sub-pixel deltas build up here. A layout step runs only once the total
                    // passes 0.5 px and is rounded to a whole pixel, for example 0.3 + 0.4 = 0.7,
                    // which rounds to 1.
                    state.remainingScrollOffset += consumedScroll
                    if (abs(state.remainingScrollOffset) > 0.5f) {
                        val scrollOffset = state.remainingScrollOffset
                        val absoluteDelta = Math.round(scrollOffset)
                        val item = state.layoutInfo.value.findItem(absoluteDelta, !state.scrollPosition)
                        var applied = item
                        if (item != null) {
                            val pinnedItem = state.pinnedItem
                            if (pinnedItem != null) {
                                // A pinned item must move with the scroll. If it can't, the whole
                                // step is dropped and the current layout is kept.
                                val pinnedScrolled = pinnedItem.findItem(absoluteDelta, true)
                                if (pinnedScrolled != null) {
                                    state.pinnedItem = pinnedScrolled
                                } else {
                                    applied = null
                                }
                            }
                        }
                        if (applied != null) {
                            state.updateLayoutInfo(applied, state.scrollPosition, true)
                            state.scrollState.value = Unit
                            // The amount consumed is the offset before the update minus what is
                            // still pending after it.
                            state.updateAnchorOnScroll(scrollOffset - state.remainingScrollOffset, applied)
                        } else {
                            val statePrev = state.prefetchState
                            if (statePrev != null) {
                                statePrev.cancel()
                            }
                            state.updateAnchorOnScroll(
                                scrollOffset - state.remainingScrollOffset,
                                state.currentLayoutInfo()
                            )
                        }
                    }
                    // Any leftover over 0.5 px is returned to the caller as unconsumed and
                    // cleared, so the next drag starts from zero.
                    if (!(abs(state.remainingScrollOffset) <= 0.5f)) {
                        consumedScroll -= state.remainingScrollOffset
                        state.remainingScrollOffset = 0f
                    }
                }
                return -consumedScroll
            }
            13 -> {
                val start = receiver as StateSource
                val endTag = p1 as EffectScope
                return CleanupAction(9, start)
            }
            14 -> {
                val ctrl = receiver as SimulationController
                val scope = p1 as CanvasScope
                val worldSize = MercatorUtil.WORLD_SIZE
                val scale = TransformUtil.getScale(ctrl)
                val state = ctrl.simulation
                val thumbFullSizePx = scale * worldSize
                val thumbFullSizePx2 = scope.toPx(96.0f).toDouble()
                // These guards keep ln() away from zero or negative input and stop a zero spacing
                // from looping forever below.
                if (thumbFullSizePx <= 0.0) return Unit
                if (thumbFullSizePx2 <= 0.0) return Unit
                // Grid spacing is the full world size halved until it is under twice 96 dp. For
                // example, 1000 px full size and 96 px give floor(log2(10.4)) = 3, so the spacing
                // is 1000 / 8 = 125 px.
                val rawPower = floor(ln(thumbFullSizePx / thumbFullSizePx2) / ln(2.0))
                // When the world is smaller than 96 dp the power would go negative; it is clamped
                // to 0, so the spacing is the full size and never larger.
                val safePower = if (rawPower < 0) 0.0 else rawPower
                val gridSizePx = thumbFullSizePx / 2.0.pow(safePower)
                // scope size is a packed (width, height) float pair
                val centerX = Float.fromBits((scope.size shr 32).toInt()) / 2.0 - state.momentumX.value * thumbFullSizePx
                val centerY = Float.fromBits((scope.size and 0xffffffffL).toInt()) / 2.0 - state.momentumY.value * thumbFullSizePx
                val tileStrokePx = scope.toPx(1)
                // This gives the first grid line at or right of 0. For example, centerX 300 and
                // spacing 125 give 125 * ceil(-2.4) + 300 = 50.
                var x = gridSizePx * ceil(-centerX / gridSizePx) + centerX
                while (x <= Float.fromBits((scope.size shr 32).toInt())) {
                    val lineX = x.toFloat()
                    scope.drawArcStroke(
                        MapColors.grid,
                        (lineX.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL),
                        (lineX.toRawBits().toLong() shl 32) or
                            (Float.fromBits((scope.size and 0xffffffffL).toInt()).toRawBits().toLong() and 0xffffffffL),
                        tileStrokePx
                    )
                    x += gridSizePx
                }
                var y = gridSizePx * ceil(-centerY / gridSizePx) + centerY
                while (y <= Float.fromBits((scope.size and 0xffffffffL).toInt())) {
                    val lineY = y.toFloat()
                    scope.drawArcStroke(
                        MapColors.grid,
                        (0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                        (Float.fromBits((scope.size shr 32).toInt()).toRawBits().toLong() shl 32) or
                            (lineY.toRawBits().toLong() and 0xffffffffL),
                        tileStrokePx
                    )
                    y += gridSizePx
                }
                return Unit
            }
            15 -> {
                val store = receiver as GridSlotSource
                val index = p1 as Int
                return store(index)
            }
            16 -> {
                val adapter = receiver as ScrollState2
                var scrollSize = -(p1 as Float)
                if ((scrollSize < 0f && !adapter.hasPrevious) || (scrollSize > 0f && !adapter.hasNext)) {
                    return -0f
                } else {
                    if (!(abs(adapter.pending) <= 0.5f)) {
                        Diagnostics.report("entered drag with non-zero pending scroll")
                    }

                    // This accumulates the same way as the list scroll above. Only totals over 0.5
                    // px are rounded and applied.
                    adapter.pending += scrollSize
                    if (abs(adapter.pending) > 0.5f) {
                        val value = adapter.pending
                        val absoluteDelta = value.roundToInt()
                        val item = adapter.anchors.value.findItem(absoluteDelta, !adapter.scrollPosition)
                        var applied = item
                        if (item != null) {
                            val pinnedItem = adapter.pinnedItem
                            if (pinnedItem != null) {
                                val pinnedScrolled = pinnedItem.findItem(absoluteDelta, true)
                                if (pinnedScrolled != null) {
                                    adapter.pinnedItem = pinnedScrolled
                                } else {
                                    applied = null
                                }
                            }
                        }
                        if (applied != null) {
                            adapter.updateLayoutInfo(applied, adapter.scrollPosition, true)
                            adapter.scrollState.value = Unit
                            adapter.updateAnchorOnScroll(value - adapter.pending, applied)
                        } else {
                            val statePrev = adapter.prefetchState
                            if (statePrev != null) {
                                statePrev.cancel()
                            }
                            adapter.updateAnchorOnScroll(value - adapter.pending, adapter.currentLayoutInfo())
                        }
                    }
                    // The unconsumed remainder is handed back to the caller and the pending amount
                    // is reset.
                    if (!(abs(adapter.pending) <= 0.5f)) {
                        scrollSize -= adapter.pending
                        adapter.pending = 0f
                    }
                    return -scrollSize
                }
            }
            17 -> {
                val ctx = receiver as ScopeLayout
                val netController = p1 as ContentLayout
                // labels must not be empty, since first() throws on an empty list.
                val label = ctx.labels.first() as String
                ctx.implement(label, netController)
                return Unit
            }
            18 -> {
                val transitions = receiver as Runner
                val animator = p1 as EffectScope
                return CleanupAction(11, transitions)
            }
            19 -> {
                val snapshotChangeObserver = receiver as ObserverHandle
                val suspend = p1 as EffectScope
                return CleanupAction(13, snapshotChangeObserver)
            }
            20 -> {
                // A null holder accepts every input.
                val data = receiver as Holder?
                return if (data != null) data.test(p1) else true
            }
            21 -> {
                val context = receiver as Widgets
                context.accept(p1)
                return Unit
            }
            22 -> {
                val base = receiver as RecomposerCore
                val cause = p1 as Throwable
                // The original throwable is kept as the cause of the cancellation.
                val failure = CancellationException("Recomposer effect job completed", cause)
                // Every state change happens under the lock. With a live job the state stays
                // ShuttingDown, and the completion handler settles the final state. Without a job
                // the failure is stored and the state goes straight to ShutDown.
                synchronized(base.lock) {
                    val job = base.job
                    if (job != null) {
                        base.state.value = RecomposerState.ShuttingDown
                        job.cancel(failure)
                        base.stopRequested = null
                        job.invokeOnCompletion(DispatchingLambda(10, base, cause))
                    } else {
                        base.failure = failure
                        base.state.value = RecomposerState.ShutDown
                    }
                    return Unit
                }
            }
            23 -> {
                val event = receiver as LayerHolder
                if (p1 is Combiner) {
                    // Combiners are given flag 4 before they are submitted.
                    p1.addFlag(4)
                }
                event.submit(p1)
                return Unit
            }
            25 -> {
                val callback = receiver as SliderCallback
                val floatValue = p1 as Float
                val scroller = callback.scroller
                // A zero step count gives a zero delta instead of dividing by zero. Otherwise the
                // value per step is rounded; for example, 10 / 4 = 2.5 rounds to 3.
                val delta = (if (scroller.stepCount() != 0) floatValue / scroller.stepCount() else 0f).roundToInt()
                // The target index is clamped, so overshooting past either end lands on the last
                // valid index.
                val target = scroller.clampIndex((scroller.indexHolder.state as IntCell).intValue + delta)
                scroller.requester.scrollTo(target)
                return Unit
            }
            26 -> {
                val ctrl = receiver as CalibrationController
                val tag = p1 as EffectScope
                // The two sync coroutines start only once and never after disposal. The cleanup
                // action is still returned on every call.
                if (!ctrl.active && !ctrl.disposed) {
                    ctrl.active = true
                    ctrl.saveJob = ctrl.scope.launch(block = CalibrationSyncCoroutine(ctrl, null, 0))
                    ctrl.loadJob = ctrl.scope.launch(block = CalibrationSyncCoroutine(ctrl, null, 1))
                }
                return CleanupAction(15, ctrl)
            }
            27 -> {
                val owner = receiver as BluetoothScanner
                val tag = p1 as EffectScope
                return CleanupAction(16, owner)
            }
            else -> {
                val ctrl = receiver as ChartController
                val tag = p1 as EffectScope
                return CleanupAction(17, ctrl)
            }
        }
    }
}
