/*
 * Runs one of eight behaviours from a single invoke, picked by caseId: drawing a text cursor line,
 * turning a touch into a PWM value or option, registering a result launcher, filling a text-field
 * update, merging a queued scroll delta, toggling state and launching a tab selection, drawing a
 * transformed map tile, and saving a link profile. Each branch casts state, anchor, config, owner,
 * next and the argument to its own types, so whoever builds an instance must pass objects matching
 * its caseId or a ClassCastException follows. Ids 0 to 6 have their own branch; every other id
 * takes the link-profile branch.
 */
package app.ui

import android.graphics.Paint
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.link.core.LinkConfiguration
import common.MathUtils
import common.ResultContract
import context.DrawState
import drawing.CanvasDrawer
import drawing.DrawTarget
import drawutil.DrawRestore
import effects.EffectSpec
import fantastic.LauncherHolder
import app.coroutines.flow.UnaryFunction
import geometry.ColorRef
import geometry.PackedPoint
import gestures.EventPump
import graphics.DrawSurface
import graphics.Image
import graphics.PaintWrapper
import graphics.Paints
import graphics.RasterImage
import graphics.ShadeFilter
import input.PointerScope
import input.PointerScopeImpl
import kotlin.jvm.internal.r_2
import kotlin.jvm.internal.t_2
import kotlin.jvm.internal.x_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import layout.ScopedValue
import layout.ScopedValues
import links.LinkProfiles
import map.MapLayers
import map.MapViewState
import navigation.NavTarget
import node.ContentDrawer
import node.NodeLocals
import paging.PagerController
import pwm.PwmChannel
import pwm.PwmRange
import app.telemetry.DispatchAdapter
import results.ResultRegistry
import screens.ScreenDimens
import screens.TabSelectJob
import scrolling.DeltaEvent
import scrolling.DeltaMath
import scrolling.ScrollLogic
import state.DoubleHolder
import state.EffectScope
import state.FloatHolder
import state.MutableValue
import app.compose2.State
import app.input2.EditResult
import text.OffsetMapper
import text.TextContent
import textfield.CursorState
import textfield.FieldNode
import textfield.FieldUpdate
import app.subtitle.FlowHolder
import textfield.NodeHolder
import tiles.TileImage
import transform.Transformer
import units.UnitConstants

/**
 * Several callbacks merged into one class; [caseId] selects the one that runs.
 */
class MultiStepLambda(
    val state: Any?,
    val anchor: Any?,
    val config: Any?,
    val owner: Any?,
    val next: Any?,
    val caseId: Int
) : UnaryFunction {

    /**
     * Fixes caseId to 3 and reorders its arguments into the primary order, so state holds the
     * FlowHolder and config the EditResult that branch 3 casts them to.
     */
    constructor(config: EditResult, state: FlowHolder, anchor: TextContent, owner: FieldHandler, next: UnaryFunction) : this(state, anchor,
        config, owner, next, 3)

    /**
     * The result depends on the branch: Unit for most, an EffectCleanup for 2, a Boolean for 4 and
     * a nullable LinkConfiguration for the default branch.
     */
    public override fun invoke(argument: Any?): Any? = when (caseId) {
        0 -> {
            val cursorState: CursorState = state as CursorState
            val offsetMapper: OffsetMapper = anchor as OffsetMapper
            val editResult: EditResult = config as EditResult
            val settingsState: SettingsState = owner as SettingsState
            val image: Image? = next as Image?
            val contentDrawer: ContentDrawer = argument as ContentDrawer
            // Content is drawn first so the cursor line lands on top of it.
            contentDrawer.drawContent()
            val drawer: CanvasDrawer = contentDrawer.drawer
            val alpha: Float = cursorState.alpha.floatValue()
            // A fully transparent cursor skips all drawing, but the content above is still drawn.
            if (alpha != 0.0f) {
                val selection: Long = editResult.selection
                val defaultIndex: Int = UnitConstants.defaultIndex
                // The upper 32 bits of the packed selection are mapped from original to
                // transformed text offsets before the cursor rectangle is looked up.
                val offset: Int = offsetMapper.toTransformed((selection shr 32).toInt())
                val style: ColorStyle? = settingsState.currentStyle()
                val rect: ColorRef
                if (style != null) {
                    rect = style.layoutResult.cursorRect(offset)
                } else {
                    // Without a current style the rectangle is all zeros, so the line has zero
                    // height at the clamped left edge.
                    rect = ColorRef(0.0f, 0.0f, 0.0f, 0.0f)
                }
                // The width in pixels is floored and raised to at least 1: 2.6 px gives 2, while
                // 0.4 px gives 0 and then 1.
                val thickness: Float = Math.floor(contentDrawer.toPx(CursorDefaults.width).toDouble()).toFloat()
                val strokeWidth: Float = if (thickness < 1.0f) 1.0f else thickness
                val left: Float = rect.left
                var center: Float = strokeWidth / 2
                var candidate: Float = left + center
                // The drawer size packs the width as float bits in its upper half; subtracting
                // half the stroke keeps the line inside the right edge. Example: width 100 and
                // stroke 2 give maxX 99, so a left of 99.5 (candidate 100.5) is clamped to 99.
                val maxX: Float = Float.fromBits((drawer.size() shr 32).toInt()) - center
                if (candidate > maxX) {
                    candidate = maxX
                }
                // Keeps the line at least half its width away from the left edge.
                if (!(candidate < center)) {
                    center = candidate
                }
                // Odd widths are centred on a half pixel so the line stays sharp.
                val lineX: Float = if (strokeWidth.toInt() % 2 == 1) {
                    ((Math.floor(center.toDouble())).toFloat()) + 0.5f
                } else {
                    // Even widths snap to the nearest whole pixel: a center of 10.3 gives 10.0 for
                    // width 2, while width 1 gives 10.5 in the branch above.
                    Math.rint(center.toDouble()).toFloat()
                }
                val top: Float = rect.top
                // Both points pack x as float bits in the upper 32 bits and y in the lower 32,
                // giving a vertical line from the rectangle's top to its bottom.
                val start: Long = (lineX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                val bottom: Float = rect.bottom
                val end: Long = (lineX.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
                val canvas: DrawSurface = drawer.params.canvas
                // The stroke paint is cached on the drawer and created only once, then reused by
                // later draws.
                var paint: PaintWrapper? = drawer.strokePaint
                if (paint == null) {
                    paint = Paints.create()
                    paint.applyStyle(1)
                    drawer.strokePaint = paint
                }
                val nativePaint: Paint = paint.nativePaint
                // An image sets alpha itself; otherwise the paint's 0 to 255 alpha is compared
                // against the 0 to 1 cursor alpha before being reapplied.
                if (image != null) {
                    image.applyTo(alpha, drawer.size(), paint)
                } else if (nativePaint.alpha / 255.0f != alpha) {
                    paint.applyAlpha(alpha)
                }
                // Each setter from here runs only when the cached paint differs, resetting shader,
                // path effect and stroke settings a previous user of the shared paint may have
                // left.
                if (paint.currentShader != null) {
                    paint.applyShader(null)
                }
                if (paint.currentBlendMode != 3) {
                    paint.applyBlendMode(3)
                }
                if (nativePaint.strokeWidth != strokeWidth) {
                    paint.applyStrokeWidth(strokeWidth)
                }
                if (nativePaint.strokeMiter != 4.0f) {
                    nativePaint.strokeMiter = 4.0f
                }
                if (paint.strokeCap() != 0) {
                    paint.applyStrokeCap(0)
                }
                if (paint.strokeJoin() != 0) {
                    paint.applyStrokeJoin(0)
                }
                if (paint.currentPathEffect != null) {
                    paint.applyPathEffect(null)
                }
                if (!nativePaint.isFilterBitmap) {
                    paint.applyFilterQuality(1)
                }
                canvas.drawLine(start, end, paint)
            }
            Unit
        }
        1 -> {
            val pointerScope: PointerScope = state as PointerScope
            val channelState: State = anchor as MutableValue
            val callbackState: State = config as MutableValue
            val rangesState: State = owner as MutableValue
            val optionCallbackState: State = next as MutableValue
            // Maps the horizontal position to a value between 1000 and 2000.
            val pwmValue: Float = MathUtils.clamp(Float.fromBits(((argument as PackedPoint).packedValue shr 32).toInt()) / ((pointerScope as PointerScopeImpl).boundsSize shr 32).toInt(), 0.0f, 1.0f) * 1_000.0f + 1_000.0f
            // Example: x 150 in a 600-wide area gives 0.25, so 1250; positions past either edge
            // clamp to 1000 or 2000. If either the channel or the value callback is missing, the
            // value is turned into an option instead.
            if (channelState.getValue() as PwmChannel? == null || callbackState.getValue() as UnaryFunction? == null) {
                var match: PwmRange? = null
                // Ranges are inclusive at both ends and scanned in list order, so where two
                // overlap the earlier one wins; if none contains the value, no callback runs.
                for (candidate in rangesState.getValue() as List<*>) {
                    val range: PwmRange = candidate as PwmRange
                    if (pwmValue >= range.min && pwmValue <= range.max) {
                        match = range
                        break
                    }
                }
                if (match != null) {
                    val onOption: UnaryFunction? = optionCallbackState.getValue() as UnaryFunction?
                    onOption?.invoke(match.option)
                }
            } else {
                // With both channel and callback present, the continuous value goes straight to
                // the callback.
                val onValue: UnaryFunction? = callbackState.getValue() as UnaryFunction?
                onValue?.invoke(pwmValue)
            }
            Unit
        }
        2 -> {
            val launcherHolder: LauncherHolder = state as LauncherHolder
            val registry: ResultRegistry = anchor as ResultRegistry
            val key: String = config as String
            val contract: ResultContract = owner as ResultContract
            val resultState: MutableValue = next as MutableValue
            val effectScope: EffectScope = argument as EffectScope
            // The launcher is registered under the key and contract, with results routed into
            // resultState through the adapter, and kept on the holder.
            launcherHolder.launcher = registry.register(key, contract, DispatchAdapter(17, resultState))
            // The EffectCleanup built around the same holder is returned as this branch's result.
            EffectCleanup(1, launcherHolder)
        }
        3 -> {
            val editResult: EditResult = config as EditResult
            val holder: NodeHolder = state as FlowHolder
            val content: TextContent = anchor as TextContent
            val handler: FieldHandler = owner as FieldHandler
            val onChange: UnaryFunction = next as UnaryFunction
            val update: FieldUpdate = argument as FieldUpdate
            // A null node leaves linkedState, linkedOptions and scopedValue null on the update.
            val node: FieldNode? = holder.node
            // The four fixed inputs are written onto the update on every call, overwriting
            // whatever it held before.
            update.editResult = editResult
            update.content = content
            update.handler = handler
            update.onChange = onChange
            update.linkedState = node?.linkedState
            update.linkedOptions = node?.linkedOptions
            update.scopedValue = if (node != null) {
                // The scoped value is read for the field-value key from the node's locals.
                NodeLocals.currentValueOf(node, ScopedValues.fieldValue) as ScopedValue?
            } else {
                null
            }
            Unit
        }
        4 -> {
            val eventPump: EventPump = state as EventPump
            val accumulated: x_2 = anchor as x_2
            val consumed: t_2 = config as t_2
            val scrollLogic: ScrollLogic = owner as ScrollLogic
            val moved: r_2 = next as r_2
            val target: Float = argument as Float
            // At most one queued event is handled per call; with none, no holder changes and the
            // branch returns false.
            val event: DeltaEvent? = EventPump.poll(eventPump.events as Channel<*>)
            if (event != null) {
                eventPump.process(event)
                // The new event is merged into the accumulated one, and consumed gets the merged
                // delta projected onto the scroll axis.
                val merged: DeltaEvent = (accumulated.goto_ as DeltaEvent).merge(event)
                accumulated.goto_ = merged
                consumed.goto_ = scrollLogic.toAxis(scrollLogic.toVector(merged.delta))
                // moved is true only when consumed differs from the target by more than DeltaMath
                // treats as near zero.
                moved.goto_ = !DeltaMath.isNearZero(consumed.goto_ - target)
            }
            event != null
        }
        5 -> {
            val scope: CoroutineScope = state as CoroutineScope
            val toggleState: MutableValue = anchor as MutableValue
            val pager: PagerController = config as PagerController
            val target: NavTarget = owner as NavTarget
            val spec: EffectSpec = next as EffectSpec
            val intValue: Int = argument as Int
            val tabWidth: Float = ScreenDimens.tabWidth
            // The boolean is flipped before the job starts, so it changes even though the
            // selection itself runs later inside the scope.
            toggleState.setValue(!(toggleState.getValue() as Boolean))
            scope.launch(block = TabSelectJob(pager, intValue, target, spec, null))
            Unit
        }
        6 -> {
            val viewState: MapViewState = state as MapViewState
            val tile: TileImage = anchor as TileImage
            val size: Long = tile.size
            val layers: MapLayers = config as MapLayers
            val shadePaint: PaintWrapper = owner as PaintWrapper
            val imagePaint: PaintWrapper = next as PaintWrapper
            val drawTarget: DrawTarget = argument as DrawTarget
            // The previous size is saved so the finally block can restore the canvas even if
            // drawing throws.
            val drawState: DrawState = drawTarget.drawState()
            val previousSize: Long = drawState.size()
            drawState.canvas().save()
            try {
                val transformer: Transformer = drawState.transform as Transformer
                val rotation: FloatHolder = viewState.rotation
                val scale: DoubleHolder = viewState.scale
                val degrees: Float = rotation.floatValue()
                val pivotX: Float = viewState.pivotX.doubleValue().toFloat()
                val pivotY: Float = viewState.pivotY.doubleValue().toFloat()
                // Rotation is about the packed pivot, followed by a translation and then a uniform
                // scale.
                transformer.rotate(degrees, (pivotX.toRawBits().toLong() shl 32) or (pivotY.toRawBits().toLong() and 0xffffffffL))
                val offsetX: Double = -viewState.offsetX.doubleValue()
                val image: RasterImage = tile.image
                val width: Int = (size shr 32).toInt()
                // Example: tile width 256, scale 2 and view offset 100 give a translation of 256 ×
                // 2 − 100 = 412.
                val translateX: Float = (width * scale.doubleValue() + offsetX).toFloat()
                val offsetY: Double = -viewState.offsetY.doubleValue()
                val height: Int = (size and 0xffffffffL).toInt()
                transformer.translate(translateX, (height * scale.doubleValue() + offsetY).toFloat())
                val scaleFactor: Float = scale.doubleValue().toFloat()
                // A zero packed pivot scales about the origin.
                transformer.scale(scaleFactor, scaleFactor, 0L)
                // When the layers are hidden nothing is drawn; with a shade set, the image is
                // drawn once with the shade paint and again on top with the image paint.
                if (layers.visible.getValue() as Boolean) {
                    val canvas: DrawSurface = drawTarget.drawState().canvas()
                    if (layers.shade.getValue() as ShadeFilter? != null) {
                        canvas.drawImage(image, shadePaint)
                    }
                    canvas.drawImage(image, imagePaint)
                }
            } finally {
                DrawRestore.restore(drawState, previousSize)
            }
            Unit
        }
        else -> {
            val configuration: LinkConfiguration = state as LinkConfiguration
            val editingState: MutableValue = anchor as MutableValue
            val activeNameState: State = config as State
            val activeState: State = owner as State
            val onApplied: UnaryFunction = next as UnaryFunction
            val edited: LinkConfiguration = argument as LinkConfiguration
            // The profile is looked up by its original name; a null result leaves the editing
            // state alone and the branch returns null.
            val updated: LinkConfiguration? = SettingsStore.updateLinkProfile(configuration.name, edited)
            if (updated != null) {
                editingState.setValue(null)
                // The update is applied only when the edited profile is the active one.
                if (configuration.name == activeNameState.getValue() as String?) {
                    // When connected, the result of applying goes to onApplied; otherwise the
                    // profile is still applied but no callback runs.
                    if (LinkProfiles.isConnected(activeNameState, activeState, configuration)) {
                        onApplied.invoke(SettingsStore.applyLinkProfile(updated))
                    } else {
                        SettingsStore.applyLinkProfile(updated)
                    }
                }
            }
            // The updated profile is returned, or null when the store did not update it.
            updated
        }
    }

}
