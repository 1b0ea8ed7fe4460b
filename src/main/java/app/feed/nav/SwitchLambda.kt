/*
 * Routes one invoke entry point to one of thirty behaviours, picking the branch by label and
 * casting receiver and arg to the types that branch expects. Each instance captures a fixed label
 * and two values, and invoke receives the per-call value as data, so the three must match the
 * branch's casts or a ClassCastException follows. Branches cover task and request cleanup,
 * selection menus, scroll and drag deltas, offset placement, zoom viewport and fling handling,
 * player listeners with disposers, and draw callbacks. Most branches return Done, while some
 * return a built value such as an offset, a state object or a disposer.
 */
package app.feed.nav

import android.content.Context
import android.content.res.Resources
import android.graphics.Point

import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

import com.google.android.gms.maps.model.LatLng

import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import animation.DecaySpec
import borders.OutlineDrawer
import collections.InfoList
import components.BorderStyle
import app.motor.ComposeLambdaSwitch
import components.DateRangeState
import components.DateSelectionRules
import components.DeltaConsumer
import components.DragTracker
import components.HintState
import components.IndicatorNode
import composition.TrackedLambda
import contextmenu.MenuBuilder
import continuations.Resumable
import core.Done
import app.coroutines.flow.SingleArgFunction
import app.coroutines.flow.TwoArgFunction
import disposal.EmptyDisposer
import drawcache.DrawCacheScope
import drawing.DrawReceiver
import drawutil.DrawHelpers
import editing.EditingTask
import errors.Failures
import events.DrawBlock
import events.PointerChange
import events.PointerChanges
import focus.FocusEvent
import geometry.OffsetMath
import gestures.Axis
import gestures.AxisConfig
import gestures.DeltaAccumulator
import gestures.DeltaCallbackHolder
import gestures.DeltaEvent
import gestures.DeltaTarget
import gestures.Request
import gestures.RequestOwner
import gestures.ScopedTask
import gestures.ScrollDefaults
import gestures.ScrollDispatcher
import gestures.ScrollLogic
import graphics.LayerScope
import graphics.PackedColor
import graphics.ShapeOutline
import graphics.ShapeSpec
import graphics.SolidFill
import layout.Measured
import layout.MeasuredLayout
import layout.Placer
import lazylists.LazyItemsScope
import lifecycleobservers.PlayerLifecycleObserver
import listitems.ContentTypeLambda
import listitems.ItemContentLambda
import lists.ListScroller
import mapevents.MapClick
import maps.MapController
import media.PlayerApi
import menuitems.MenuItem
import menuitems.MenuItemKeys
import modifiers.OffsetModifierNode
import ui.layout.OffsetNode
import modifiers.OffsetProviderNode
import playback.PlayerImpl
import ranges.IntSpan
import scaling.FillBounds
import scaling.FitInside
import scaling.FixedScale
import screens.PlayerEventListener
import screens.PopupMetrics
import screens.ScrollToTask
import selection.MenuClickHandler
import selection.Selectable
import selection.SelectableInfo
import selection.SelectionAction
import selection.SelectionLayoutBuilder
import selection.SelectionManager
import selection.SelectionRange
import semantics.Descriptions
import semantics.SemanticsReceiver
import state.DisposableScope
import state.IntState
import state.MutableIntValue
import state.MutableValue
import state.ObservableValue
import stateutil.StateReads
import support.Disposer
import support.ItemKeyLambda
import support.MenuItemKind
import tasks.Task
import tasks.TaskRegistry
import text.StyledText
import textinput.TextEditor
import units.PackedOffset
import units.PackedSize
import units.PackedVelocity
import units.PixelScale
import app.map.AspectRatioListener
import zoom.FlingTask
import zoom.ZoomState

/**
 * Labels 0 through 28 have their own branches, and any other label falls through to the final
 * branch, which draws a shape border.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
class SwitchLambda(
    @JvmField val label: Int,
    @JvmField val receiver: Any?,
    @JvmField val arg: Any?
) : app.coroutines.flow.UnaryFunction {

    /**
     * Binds label 1 with infos and selection, the pair that the label-1 branch casts receiver and
     * arg to.
     */
    constructor(builder: SelectionLayoutBuilder, infos: InfoList, selection: SelectionRange) : this(1, infos, selection)

    /**
     * What data must be, and what comes back, depends on label; a mismatched data type fails at
     * the branch's cast.
     */
    override fun invoke(data: Any?): Any? {
        val done = Done
        return when (label) {
            0 -> {
                // Removes the finished task from the registry; data is the optional completion
                // Throwable, and the removal happens whether or not it is null.
                val registry = receiver as TaskRegistry
                val task = arg as Task
                val error = data as Throwable?
                registry.unregister(task)
                done
            }
            1 -> {
                val infos = receiver as InfoList
                val selection = arg as SelectionRange
                val info = data as SelectableInfo
                // Appends info over its whole text, from offset 0 to the text length, into infos
                // for this selection.
                SelectionLayoutBuilder.appendInfo(infos, selection, info, 0, info.textLayout.layoutInput.styledText.text.length)
                done
            }
            2 -> {
                val scope = receiver as CoroutineScope
                val editor = arg as TextEditor
                // The editing task is launched with CoroutineStart.UNDISPATCHED, so it runs on the
                // calling thread up to its first suspension before launch returns.
                val text = data as StyledText?
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = EditingTask(editor, text, null, 26) as suspend CoroutineScope.() -> Unit
                )
                done
            }
            3 -> {
                val manager = receiver as SelectionManager
                val onChange = arg as SingleArgFunction
                // The manager is updated before onChange is called, so the callback sees the new
                // selection, which may be null.
                val selection = data as SelectionRange?
                manager.updateSelection(selection)
                onChange.invoke(selection)
                done
            }
            4 -> {
                val manager = receiver as SelectionManager
                val context = arg as Context
                val builder = data as MenuBuilder
                // A separator is added before and after the copy and select-all items, bracketing
                // the group.
                builder.addSeparator()
                val items = builder.items
                val menuKind = MenuItemKind.Autofill
                val canCopy = manager.canCopy()
                // The copy action and its handler are built even when canCopy is false; only
                // adding the menu item depends on it.
                val copyAction = SelectionAction(manager, 5)
                val resources: Resources = context.resources
                val copyHandler = MenuClickHandler(copyAction, null, 0)
                if (canCopy) {
                    val title = resources.getString(android.R.string.copy)
                    val key = MenuItemKeys.COPY
                    items.add(MenuItem(key, title, android.R.attr.actionModeCopyDrawable, copyHandler))
                }
                val menuKind2 = MenuItemKind.Autofill
                val registrar = manager.registrar
                val selectables = registrar.sortedSelectables(manager.requireLayoutCoordinates())
                // True when every non-empty selectable is selected over its whole text.
                var allSelected = true
                // Empty texts are skipped, so an empty list, or one holding only empty
                // selectables, leaves allSelected true and hides Select all. A null subselection
                // counts as not fully selected. Math.abs allows reversed ranges; for example, a
                // 10-character text with offsets 7 and 2 spans 5, not 10, so the loop stops with
                // allSelected false.
                if (!selectables.isEmpty()) {
                    val size = selectables.size
                    for (index in 0 until size) {
                        val selectable = selectables[index] as Selectable
                        val text = selectable.text()
                        if (text.text.length != 0) {
                            val subselection = registrar.subselections().get(selectable.selectableId) as SelectionRange?
                            if (subselection == null ||
                                Math.abs(subselection.start.offset - subselection.end.offset) != text.text.length
                            ) {
                                allSelected = false
                                break
                            }
                        }
                    }
                }
                val selectAllAction = SelectionAction(manager, 6)
                val selectAllGuard = SelectionAction(manager, 7)
                val resources2: Resources = context.resources
                // Unlike the copy handler, whose second argument is null, this handler receives
                // the guard action first and the select-all action second.
                val selectAllHandler = MenuClickHandler(selectAllGuard, selectAllAction, 0)
                if (!allSelected) {
                    val title = resources2.getString(android.R.string.selectAll)
                    val key = MenuItemKeys.SELECT_ALL
                    items.add(MenuItem(key, title, android.R.attr.actionModeSelectAllDrawable, selectAllHandler))
                }
                builder.addSeparator()
                done
            }
            5 -> {
                val owner = receiver as RequestOwner
                val request = arg as Request
                // Removes the request from the owner's queue whatever the completion Throwable is.
                val error = data as Throwable?
                owner.queue.remove(request)
                done
            }
            6 -> {
                val target = receiver as DeltaTarget
                val logic = arg as ScrollLogic
                val delta = (data as DeltaEvent).delta
                // Reversal multiplies both components by -1 before the axis is picked, so a
                // vertical delta of 5 reaches the target as -5.
                val scaled = if (logic.reverseDirection) {
                    OffsetMath.times(-1.0f, delta)
                } else {
                    OffsetMath.times(1.0f, delta)
                }
                val axis = logic.axis
                val config = ScrollDefaults.config
                // Low 32 bits hold the vertical component, high 32 bits the horizontal one.
                val value = java.lang.Float.intBitsToFloat(
                    (if (axis == Axis.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt()
                )
                // Kind 0 sends the single float to a DeltaCallbackHolder's onDelta; every other
                // kind sends it to a DeltaConsumer.
                when (target.kind) {
                    0 -> (target.target as DeltaCallbackHolder).onDelta.invoke(value)
                    else -> (target.target as DeltaConsumer).consume(value)
                }
                done
            }
            7 -> {
                val dispatcher = receiver as ScrollDispatcher
                val config = arg as AxisConfig
                val event = data as DeltaEvent
                // The sign is applied to the whole offset after one component is zeroed, so an
                // inverted event flips only the kept component.
                val sign = if (event.inverted) -1.0f else 1.0f
                val delta = event.delta
                // A horizontal axis zeroes component 1 of the delta, and any other axis zeroes
                // component 2, before the result goes to dispatch with the constant 1.
                dispatcher.dispatch(
                    1,
                    OffsetMath.times(
                        sign,
                        if (config.axis == Axis.Horizontal) OffsetMath.withComponent(1, 0.0f, delta)
                        else OffsetMath.withComponent(2, 0.0f, delta)
                    )
                )
                done
            }
            8 -> {
                val accumulator = receiver as DeltaAccumulator
                val callback = arg as SingleArgFunction
                data as Long
                // The pending delta is read and reset to zero before the callback runs, so a delta
                // added during the callback is kept for the next flush; data is only cast to Long.
                val pending = accumulator.pendingDelta
                accumulator.pendingDelta = 0.0f
                callback.invoke(pending)
                done
            }
            9 -> {
                val scale = receiver as PixelScale
                val heightState = arg as IntState
                val layout = data as MeasuredLayout
                var extra = 0
                // The low 32 bits of measuredSize are taken as the height. A zero height stores 0;
                // otherwise the stored value is the height plus scale.toPx(12f). For example,
                // height 100 with toPx(12f) = 36 stores 136.
                if ((layout.measuredSize() and 0xffffffffL).toInt() != 0) {
                    val height = (layout.measuredSize() and 0xffffffffL).toInt()
                    extra = scale.toPx(12f) + height
                }
                (heightState as MutableIntValue).setIntValue(extra)
                done
            }
            10 -> {
                val point = receiver as Point
                val sizeState: ObservableValue = arg as MutableValue
                data as PixelScale
                // Example: point (200, 500) with a size of 80 by 40 gives x = 200 - 40 = 160 and y
                // = 500 - 40 - 24 = 436. Masking y to 32 bits keeps a negative y from overwriting
                // x in the high half.
                val x = point.x - ((sizeState.value as PackedSize).packed shr 32).toInt() / 2
                // Centered horizontally on the point, placed 24 px above it.
                val packed = ((point.y - ((sizeState.value as PackedSize).packed and 0xffffffffL).toInt() - 24).toLong() and 0xffffffffL) or
                    (x.toLong() shl 32)
                PackedOffset(packed)
            }
            11 -> {
                val controller = receiver as MapController
                val followState = arg as ObservableValue
                val click = data as MapClick
                // The map moves to the clicked position only while followState holds true;
                // otherwise the click does nothing.
                if (followState.value as Boolean) {
                    val position: LatLng = click.position
                    MapController.moveTo(controller, position.latitude, position.longitude)
                }
                done
            }
            12 -> {
                val player = receiver as PlayerApi?
                val ratioState = arg as MutableValue
                data as DisposableScope
                val result: Any
                // With no player, the ratio is cleared and an EmptyDisposer is returned, since no
                // listener was added.
                if (player == null) {
                    ratioState.value = null
                    result = EmptyDisposer(2)
                } else {
                    val impl = player as PlayerImpl
                    impl.checkThread()
                    val videoSize = impl.videoSize
                    var ratio: Float? = null
                    val width = videoSize.width
                    // The ratio stays null unless both dimensions are positive. For example, 1920
                    // by 1080 gives about 1.78, while 0 by 1080 gives null.
                    if (width > 0) {
                        val height = videoSize.height
                        if (height > 0) {
                            ratio = width.toFloat() / height
                        }
                    }
                    ratioState.value = ratio
                    // The initial ratio is set above, and this listener carries later updates into
                    // ratioState; the returned Disposer holds the player and the listener
                    // together.
                    val listener = AspectRatioListener(ratioState)
                    impl.listeners.add(listener)
                    result = Disposer(12, player, listener)
                }
                result
            }
            13 -> {
                val zoom = receiver as ZoomState
                val scope = arg as CoroutineScope
                val newSize = (data as PackedSize).packed
                // The waiting continuations are captured first and resumed only after the scale
                // and offsets are updated below.
                val waiting = zoom.pendingContinuations
                zoom.scope = scope
                val offsetX: Double?
                val offsetY: Double?
                // Keep the content centered when the viewport changes size.
                if (!PackedSize.sameSize(zoom.viewportSize(), 0L)) {
                    // The comparison uses the old viewport size. Each offset shifts by half the
                    // size change with integer division; for example, a width going from 1000 to
                    // 800 adds 100 to offsetX. When the old size is zero (the first sizing), both
                    // offsets stay null and are not set.
                    offsetX = zoom.offsetX.doubleValue() +
                        ((zoom.viewportSize() shr 32).toInt() - (newSize shr 32).toInt()) / 2
                    offsetY = zoom.offsetY.doubleValue() +
                        ((zoom.viewportSize() and 0xffffffffL).toInt() - (newSize and 0xffffffffL).toInt()) / 2
                } else {
                    offsetX = null
                    offsetY = null
                }
                zoom.viewportSizeState.value = PackedSize(newSize)
                // The ratios use the new size stored just above. For example, an 800 by 600
                // viewport over 1600 by 600 content gives 0.5 and 1.0, so FitInside picks 0.5 and
                // FillBounds picks 1.0.
                val widthRatio = (zoom.viewportSize() shr 32).toInt().toDouble() / zoom.contentWidth
                val heightRatio = (zoom.viewportSize() and 0xffffffffL).toInt().toDouble() / zoom.contentHeight
                val mode = zoom.scaleMode
                val fitted: Double
                if (mode == FitInside) {
                    fitted = Math.min(widthRatio, heightRatio)
                } else if (mode == FillBounds) {
                    fitted = Math.max(widthRatio, heightRatio)
                } else {
                    // A mode that is none of the three returns null here, before the scale,
                    // offsets or continuations are touched.
                    if (mode !is FixedScale) {
                        Failures.unmatchedBranch()
                        return null
                    }
                    fitted = mode.factor
                }
                zoom.scale.setDoubleValue(fitted)
                // The user scale is reapplied on top of the newly fitted base scale before the
                // centering offsets are set.
                ZoomState.updateScale(zoom, zoom.userScale.doubleValue())
                if (offsetX != null && offsetY != null) {
                    zoom.setOffset(offsetX, offsetY)
                }
                val size = waiting.size
                var index = 0
                // Each waiting continuation is resumed with Done, and the list is then cleared so
                // none of them is resumed again by a later call.
                while (index < size) {
                    val continuation = waiting[index]
                    index++
                    (continuation as Resumable).resumeWith(done)
                }
                waiting.clear()
                done
            }
            14 -> {
                val zoom = receiver as ZoomState
                val spec = arg as DecaySpec
                val velocity = (data as PackedVelocity).packed
                // Nothing is launched when flinging is disabled or when no scope has been stored
                // yet by the label-13 viewport branch.
                if (zoom.flingEnabled.value as Boolean) {
                    // Rotate the velocity back by the current rotation (degrees to radians).
                    val angle = -(zoom.rotationDegrees.floatValue() * 0.017453292f)
                    val rotatedX: Float
                    // A zero angle passes the components through unchanged. Otherwise a 2D
                    // rotation is applied: x' = x cos a - y sin a and y' = x sin a + y cos a. For
                    // example, a rotation of 90 degrees gives a = -pi/2, which turns velocity (10,
                    // 0) into about (0, -10).
                    if (angle == 0.0f) {
                        rotatedX = PackedVelocity.xOf(velocity)
                    } else {
                        val x = PackedVelocity.xOf(velocity)
                        val radians = angle.toDouble()
                        rotatedX = x * Math.cos(radians).toFloat() - PackedVelocity.yOf(velocity) * Math.sin(radians).toFloat()
                    }
                    val rotatedY: Float
                    if (angle == 0.0f) {
                        rotatedY = PackedVelocity.yOf(velocity)
                    } else {
                        val x = PackedVelocity.xOf(velocity)
                        val radians = angle.toDouble()
                        val part = x * Math.sin(radians).toFloat()
                        rotatedY = PackedVelocity.yOf(velocity) * Math.cos(radians).toFloat() + part
                    }
                    val scope = zoom.scope
                    if (scope != null) {
                        scope.launch(block = FlingTask(zoom, rotatedX, rotatedY, spec, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
                done
            }
            15 -> {
                val node = receiver as OffsetNode
                val measured = arg as Measured
                val placer = data as Placer
                // rtlAware selects Placer.placeRelative; otherwise placeAt receives 0.0f first,
                // then the x and y converted by the placer.
                val rtlAware = node.rtlAware
                val x = node.x
                if (rtlAware) {
                    Placer.placeRelative(placer, measured, placer.toPx(x), placer.toPx(node.y))
                } else {
                    placer.placeAt(0.0f, placer.toPx(x), placer.toPx(node.y), measured)
                }
                done
            }
            16 -> {
                val node = receiver as OffsetProviderNode
                val measured = arg as Measured
                val placer = data as Placer
                // The offset lambda is evaluated on each placement with the placer as its
                // argument. Its packed result holds x in the high 32 bits and y in the low 32
                // bits.
                val offset = (node.offset.invoke(placer) as PackedOffset).packed
                if (node.rtlAware) {
                    Placer.placeRelativeAt(placer, measured, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    Placer.placeWithDefaults(placer, measured, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
                }
                done
            }
            17 -> {
                val node = receiver as OffsetModifierNode
                val measured = arg as Measured
                val placer = data as Placer
                // Uses the same placement rule as label 15, applied to an OffsetModifierNode.
                val rtlAware = node.rtlAware
                val x = node.x
                if (rtlAware) {
                    Placer.placeRelative(placer, measured, placer.toPx(x), placer.toPx(node.y))
                } else {
                    placer.placeAt(0.0f, placer.toPx(x), placer.toPx(node.y), measured)
                }
                done
            }
            18 -> {
                val zoom = receiver as ZoomState
                val offsetState = arg as ObservableValue
                val layer = data as LayerScope
                // Each translation is the stored offset minus the zoom offset on that axis. For
                // example, an offset x of 50 with a zoom offsetX of 20 translates by 30.
                layer.setTranslationX((-zoom.offsetX.doubleValue() + (StateReads.packedValue(offsetState) shr 32).toInt()).toFloat())
                layer.setTranslationY(
                    (-zoom.offsetY.doubleValue() + ((offsetState.value as PackedOffset).packed and 0xffffffffL).toInt()).toFloat()
                )
                done
            }
            19 -> {
                val first = receiver as String
                val second = arg as String
                // The two strings are joined with a comma and a space, so "A" and "B" give "A, B".
                Descriptions.setContentDescription(data as SemanticsReceiver?, first + ", " + second)
                done
            }
            20 -> {
                val rules = receiver as DateSelectionRules
                val locale = arg as Locale
                val saved = data as List<*>
                // saved must hold at least five entries, in order: start millis, end millis, span
                // start, span end and mode. Only the first two may be null.
                val startMillis = saved[0] as Long?
                val endMillis = saved[1] as Long?
                val emptySpan = IntSpan.EMPTY
                val spanStart = saved[2] as Int
                val spanEnd = saved[3] as Int
                val span = IntSpan(spanStart, spanEnd, 1)
                val mode = saved[4] as Int
                DateRangeState(startMillis, endMillis, span, mode, rules, locale)
            }
            21 -> {
                val outline = receiver as ShapeOutline
                val node = arg as IndicatorNode
                val draw = data as DrawReceiver
                // The content is drawn first so the outline lands on top, colored by the
                // animation's current value at draw time.
                draw.drawContent()
                val colorAnimation = node.colorAnimation
                val color = (colorAnimation.currentValue() as PackedColor).value
                DrawHelpers.drawOutline(draw, outline, SolidFill(color), 0.0f, null, 60)
                done
            }
            22 -> {
                val tracker = receiver as DragTracker
                val handled = arg as Ref.BooleanRef
                // Only the high 32 bits of the position delta are read, as a float. The value is
                // negated when isReversed is true, and handled.element is passed along as the
                // consumed flag.
                val dx = java.lang.Float.intBitsToFloat((PointerChanges.positionDelta(data as PointerChange?, false) shr 32).toInt())
                val consumed = handled.element
                tracker.dispatchDrag(if (tracker.isReversed.value as Boolean) -dx else dx, consumed)
                done
            }
            23 -> {
                val scope = receiver as CoroutineScope
                val scroller = arg as ListScroller
                val index = data as Int
                // launch returns without waiting for the scroll to the given index to finish.
                scope.launch(block = ScrollToTask(scroller, index, null, 0) as suspend CoroutineScope.() -> Unit)
                done
            }
            24 -> {
                val entriesState: ObservableValue = receiver as MutableValue
                val title = arg as String
                val scope = data as LazyItemsScope
                // The entries list is read from state on each call, and the size, keys, content
                // types and item content all come from that same list.
                val entries = entriesState.value as List<*>
                val keySource = ComposeLambdaSwitch(11)
                val size = entries.size
                val keys = ItemKeyLambda(5, keySource, entries)
                val contentTypes = ContentTypeLambda(1, entries)
                val content = ItemContentLambda(entries, title, 1)
                scope.items(size, keys, contentTypes, TrackedLambda(2039820996, true, content))
                done
            }
            25 -> {
                val scale = receiver as PixelScale
                val progressState = arg as ObservableValue
                data as PixelScale
                val step = PopupMetrics.horizontalStep
                // x is the progress times the horizontal step, converted to pixels; for example,
                // progress 0.5 with a step of 40 gives toPx(20). y is the negated vertical offset,
                // masked into the low 32 bits so it leaves x intact; data is only cast.
                val x = scale.toPx((progressState.value as Number).toFloat() * step)
                val packed = ((-scale.toPx(PopupMetrics.verticalOffset)).toLong() and 0xffffffffL) or (x.toLong() shl 32)
                PackedOffset(packed)
            }
            26 -> {
                val player = receiver as ExoPlayer
                val callback = arg as TwoArgFunction
                data as DisposableScope
                // The listener is attached immediately, and the returned Disposer pairs the player
                // with that listener, the same shape label 27 uses for its lifecycle observer.
                val listener = PlayerEventListener(callback)
                (player as PlayerImpl).listeners.add(listener)
                Disposer(14, player, listener)
            }
            27 -> {
                val owner = receiver as LifecycleOwner
                val player = arg as ExoPlayer
                data as DisposableScope
                val observer = PlayerLifecycleObserver(1, player)
                owner.lifecycle.addObserver(observer)
                Disposer(15, owner, observer)
            }
            28 -> {
                val scope = receiver as CoroutineScope
                val hintState = arg as HintState
                // Each focus event, which may be null, starts a new coroutine in scope that works
                // with the hint state.
                val event = data as FocusEvent?
                scope.launch(block = ScopedTask(event, hintState, null, 11) as suspend CoroutineScope.() -> Unit)
                done
            }
            else -> {
                val shape = receiver as ShapeSpec
                val style = arg as BorderStyle
                val cache = data as DrawCacheScope
                // The outline is rebuilt from the cache's current draw size and layout direction
                // and wrapped with the border style into a draw block. This branch returns
                // whatever onDrawWithContent returns.
                val outline = shape.createOutline(cache.params.drawSize(), cache.params.layoutDirection, cache)
                val drawer = OutlineDrawer(0, outline, style)
                cache.onDrawWithContent(DrawBlock(17, drawer))
            }
        }
    }
}
