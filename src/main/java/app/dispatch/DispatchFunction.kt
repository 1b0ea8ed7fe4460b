/*
 * Packs many small one-argument callbacks into one class that chooses its behavior by an integer
 * kind and a single captured object. Each invocation casts the argument and the captured object to
 * the types its branch expects, then forwards to touch handling, coroutine cancellation, color
 * conversion, alignment-line collection, inset rulers, input-session cleanup, tree traversal,
 * layer property setup or clipped drawing. The same instance can be reused many times, and the
 * only state it keeps across calls is what it changes inside the captured object. Kind 16 builds
 * new instances of this class to recurse through a linked node chain.
 */
package app.dispatch

import android.content.res.Resources
import android.graphics.Rect
import android.os.CancellationSignal
import android.view.MotionEvent
import animation.Vector4
import callbacks.IndexedCallback
import canvas.DrawState
import colors.ColorSpaceCatalog
import colors.ColorSpaceSpec
import containers.LookupSet
import conversions.Rounding
import dimens.Elevation
import drawing.DrawStateRestorer
import drawscope.DrawingScope
import effects.ScopeAction
import element.InteropNode
import graphics.ColorBuilder
import graphics.LayerProperties
import graphics.LayerSpec
import graphics.PackedColor
import input.InputState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import layer.DrawLayer
import measure.Coordinates
import measure.EdgeRulers
import measure.InsetRulers
import measure.InsetValues
import measure.MeasureLine
import measure.RulerPair
import modifier.ModifierItem
import modifier.ModifierNode
import motion.FloatSource
import node.InputClient
import node.LineCalculator
import node.LineProvider
import node.PlacementScope
import node.RulerScope
import node.ScaleReceiver
import node.TraversalAction
import node.TreeTraversal
import observer.ObservedValue
import observer.ValueObserver
import outline.ShapeStyle
import platform.ChangeSignal
import platform.LayerDrawer
import platform.OwnerHolder
import platform.ResourceText
import platform.SessionRegistry
import platform.ViewController
import runtime.EffectScope
import runtime.MutableValueState
import runtime.ValueState
import semantics.PropertyEntry
import semantics.PropertyReceiver
import semantics.SemanticsSetters
import semantics.ValueHolder
import styles.StyleHolder
import styles.StyleSet
import tasks.NodeTask
import textinput.InputSession
import tree.LinkedNode
import tree.ScopeNode
import unit.PackedLongs
import unit.ScaleInfo
import vector.ObjectVector

/**
 * The kind is fixed at construction and picks one branch of invoke; any value outside 0 to 24
 * falls through to the value-observer branch. The cast of captured in each branch throws
 * ClassCastException if the object paired with that kind has another type.
 */
class DispatchFunction(val kind: Int, val captured: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    
    /**
     * The result is Unit for most kinds, but kinds 2, 5 and 23 return a Boolean, kind 3 a
     * PackedColor, kind 16 a TraversalAction, and kinds 8, 10, 11 and 12 whatever their delegate
     * returns.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val p1_typed = p1 as MotionEvent
                ((captured as TouchInteropFilter).touchHandler() as TouchHandler).invoke(p1_typed)
                Unit
            }
            1 -> {
                val p1_typed = p1 as Throwable?
                val holder = captured as ContinuationHolder
                // The throwable may be null and is passed to cancel unchanged; clearing the
                // reference afterwards makes a repeated call a no-op.
                holder.continuation?.cancel(p1_typed)
                holder.continuation = null
                Unit
            }
            // Compares with equals, so a null argument matches only a null captured value.
            2 -> p1 == captured
            3 -> {
                val p1_typed = p1 as Vector4
                val colorSpace = captured as ColorSpaceSpec
                
                // Clamp the components to their valid ranges before building the color
                var gs = p1_typed.v1; if (gs < 0f) gs = 0f; if (gs > 1f) gs = 1f
                // As an example of the clamping, a v2 of 0.7 becomes 0.5 and a v2 of -0.9 becomes
                // -0.5, while v1 and v4 are held to 0 to 1.
                var spinV = p1_typed.v2; if (spinV < -0.5f) spinV = -0.5f; if (spinV > 0.5f) spinV = 0.5f
                var spinW = p1_typed.v3; if (spinW < -0.5f) spinW = -0.5f; if (spinW > 0.5f) spinW = 0.5f
                var tilt = p1_typed.v4; if (tilt < 0f) tilt = 0f; if (tilt > 1f) tilt = 1f

                // The clamped components are built as a color in ColorSpaceCatalog.labSpace and
                // then converted into the captured color space, so the packed result is expressed
                // in that target space.
                val s37 = PackedColor.convert(
                    ColorBuilder.fromComponents(gs, spinV, spinW, tilt, ColorSpaceCatalog.labSpace),
                    colorSpace
                )
                
                PackedColor(s37)
            }
            4 -> {
                val p1_typed = p1 as LineProvider
                val calculator = captured as LineCalculator
                // A provider whose rank is Integer.MAX_VALUE contributes nothing; otherwise stale
                // lines are refreshed first so the values read below are current.
                if (p1_typed.rank() != Integer.MAX_VALUE) {
                    if (p1_typed.lines().dirty) {
                        p1_typed.refresh()
                    }
                    for ((lsvar, size) in p1_typed.lines().lineValues) {
                        // Each line value of the provider is recorded against the provider's own
                        // inner node before outer nodes add their values.
                        LineCalculator.record(calculator, lsvar as MeasureLine, (size as Number).toInt(), p1_typed.innerNode())
                    }
                    // Walk outwards from the inner node up to the provider's own node
                    var modifier_node = p1_typed.innerNode().outer
                    // The loop relies on following the outer links from the provider's inner node
                    // until it reaches the calculator provider's inner node, recording every line
                    // each intermediate node holds.
                    while (modifier_node != (calculator.provider as LineProvider).innerNode()) {
                        for (geqvar in calculator.linesOf(modifier_node).keys) {
                            geqvar as MeasureLine
                            LineCalculator.record(calculator, geqvar, calculator.valueOf(modifier_node, geqvar), modifier_node)
                        }
                        modifier_node = modifier_node.outer
                    }
                }
                Unit
            }
            5 -> {
                val p1_typed = p1 as ModifierItem
                (captured as ObjectVector).add(p1_typed)
                // Returning true after adding the item lets the caller keep iterating.
                true
            }
            6 -> {
                val p1_typed = p1 as ScaleInfo
                (captured as ScaleReceiver).applyScale(p1_typed)
                Unit
            }
            7 -> {
                val p1_typed = p1 as InputState
                val waypointArrival: ModifierNode = captured as InteropNode
                // A detached node has no usable coroutine scope for this work, so the input state
                // is dropped in that case instead of starting a task.
                if (waypointArrival.attached) {
                    waypointArrival.coroutineScope().launch(
                        block = NodeTask(waypointArrival, p1_typed, null, 15) as suspend CoroutineScope.() -> Unit
                    )
                }
                Unit
            }
            8 -> {
                val p1_typed = p1 as StyleSet
                p1_typed.mergeWith((captured as StyleHolder).style)
            }
            9 -> {
                val p1_typed = p1 as RulerScope
                val ownerView = (captured as OwnerHolder).ownerView
                // Rulers are only provided while at least one ruler user is registered; otherwise
                // the scope is left untouched and inactive.
                if (ownerView.insetsListener.rulerUsers.count() > 0) {
                    val rulerSet = InsetRulers.rulerSet
                    p1_typed.active = true
                    val measureScope = p1_typed.layoutNode
                    val layoutScope: Coordinates = measureScope.coordinates()
                    // When the position still equals this packed value, position and size are
                    // filled in from the coordinates before rulers are computed.
                    if (PackedLongs.equal(p1_typed.position, 9223372034707292159L)) {
                        p1_typed.position = Rounding.roundOffset(layoutScope.toRoot(0L))
                        p1_typed.size = layoutScope.size()
                    }
                    measureScope.host().updates.flush()
                    val lookahead_constraints = layoutScope.size()
                    val pixels = ownerView.insetsListener.insetValues
                    // Width and height are packed into the high and low 32 bits
                    val width = (lookahead_constraints shr 32).toInt()
                    val height = (lookahead_constraints and 0xffffffffL).toInt()
                    for (geqvar in InsetRulers.allRulers) {
                        val context_menu_item = pixels.get(geqvar) as InsetValues
                        val dp_node = geqvar as RulerPair
                        // For each ruler pair the primary is provided first and the secondary
                        // last, and the source and target rulers are provided in between only
                        // while the inset values report that they are animating.
                        InsetRulers.provideRuler(p1_typed, dp_node.primary, context_menu_item.primaryValues, width, height)
                        if (context_menu_item.animating.value as Boolean) {
                            InsetRulers.provideRuler(p1_typed, context_menu_item.sourceRuler, context_menu_item.sourceValues, width, height)
                            InsetRulers.provideRuler(p1_typed, context_menu_item.targetRuler, context_menu_item.targetValues, width, height)
                        }
                        InsetRulers.provideRuler(p1_typed, dp_node.secondary, context_menu_item.secondaryValues, width, height)
                    }
                    val modifier_node_reset_resolve_pending_node_map = ownerView.insetsListener.cutoutRects
                    if (modifier_node_reset_resolve_pending_node_map.isNotEmpty()) {
                        val container = ownerView.insetsListener.cutoutRulers
                        val scope = modifier_node_reset_resolve_pending_node_map.content
                        val externalValueId = modifier_node_reset_resolve_pending_node_map.size
                        // The cutout rectangles and cutout rulers are read at the same index, so
                        // both collections must stay aligned; each rectangle supplies its four
                        // edges to the matching rulers.
                        for (linkId in 0 until externalValueId) {
                            val counter: ValueState<*> = scope[linkId] as MutableValueState<*>
                            val rulers = container.get(linkId) as EdgeRulers
                            val link = counter.value as Rect
                            p1_typed.provide(rulers.left(), link.left)
                            p1_typed.provide(rulers.top(), link.top)
                            p1_typed.provide(rulers.right(), link.right)
                            p1_typed.provide(rulers.bottom(), link.bottom)
                        }
                    }
                }
                Unit
            }
            10 -> {
                val p1_typed = p1 as PropertyEntry
                (captured as LookupSet).lookup(p1_typed.key)
            }
            11 -> {
                val p1_typed = p1 as PropertyEntry
                val returnValue_calculation = captured as Resources
                ResourceText.resolve(p1_typed, returnValue_calculation)
            }
            12 -> {
                val p1_typed = p1 as EffectScope
                val returnValue_advancement = captured as ViewController
                // The effect scope argument is not used; the result depends only on the captured
                // controller.
                IndexedCallback(4, returnValue_advancement)
            }
            13 -> {
                // The compareAndSet lets only the first call after the flag is cleared send a
                // signal, and trySend does not suspend, so calls made while the flag stays true
                // add nothing to the channel.
                if (ChangeSignal.scheduled.compareAndSet(false, true)) {
                    val invalidator = captured as Channel<Unit>
                    invalidator.trySend(Unit)
                }
                Unit
            }
            14 -> {
                val p1_typed = p1 as DrawingScope
                val drawer = captured as LayerDrawer
                val paintCanvas = p1_typed.drawContext().canvas()
                
                val returnValue_set = drawer.drawBlock
                // When no draw block is set, nothing is drawn for this scope.
                returnValue_set?.invoke(paintCanvas, p1_typed.drawContext().layer as DrawLayer?)
                Unit
            }
            15 -> {
                val p1_typed = p1 as InputSession
                // The session's connection is closed and cleared before the session is removed
                // from the registry.
                var returnValue_scrim = p1_typed.connection
                if (returnValue_scrim != null) {
                    returnValue_scrim.closeConnection()
                    p1_typed.connection = null
                }
                val e = captured as SessionRegistry
                val open_state = e.sessions
                
                val modifier_node_reset_resolve_pending_node_map = open_state.content
                val thisValue = open_state.size
                var targetIndex = -1
                // Only the first session equal to the argument is removed; if none matches, the
                // list is left as it was.
                for (linkId in 0 until thisValue) {
                    if (modifier_node_reset_resolve_pending_node_map[linkId] as InputClient == p1_typed) {
                        targetIndex = linkId
                        break
                    }
                }
                if (targetIndex >= 0) {
                    open_state.removeAt(targetIndex)
                }
                // onEmpty runs whenever the list is empty after this step, including when it was
                // already empty and nothing was removed.
                if (open_state.size == 0) {
                    e.onEmpty.invoke()
                }
                Unit
            }
            16 -> {
                val p1_typed = p1 as LinkedNode
                val action: TraversalAction
                // A detached node makes the traversal skip its whole subtree.
                if (!p1_typed.modifierNode.attached) {
                    action = TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    val scope = p1_typed.child
                    action = TraversalAction.ContinueTraversal
                    if (scope != null) {
                        // A new instance with kind 16 and the same captured node handles the
                        // child, and descendants are visited only if the child itself asks to
                        // continue.
                        val callback = DispatchFunction(16, captured as ScopeNode)
                        if (callback.invoke(scope) == action) {
                            TreeTraversal.visitDescendants(scope, callback)
                        }
                    }
                    // The child link and its data are cleared once the child has been processed,
                    // so a later traversal of this node does not revisit that chain.
                    p1_typed.child = null
                    p1_typed.childData = null
                }
                action
            }
            17 -> {
                val p1_typed = p1 as PlacementScope
                (captured as ScopeAction).invoke(p1_typed)
                // finish runs only after the captured action has finished placing, so it sees
                // everything the action did.
                p1_typed.finish()
                Unit
            }
            18 -> {
                val p1_typed = p1 as LayerProperties
                val cont = captured as ShapeStyle
                
                val containerNode = Elevation.base
                // The base elevation is scaled by the current density, so a density of 2 doubles
                // the shadow elevation.
                p1_typed.setShadowElevation(p1_typed.densityInfo.density() * containerNode)
                p1_typed.setOrigin(cont.origin)
                p1_typed.setShape(cont.shape)
                p1_typed.setClip(cont.clip)
                p1_typed.setEffect(cont.effect)
                Unit
            }
            19 -> {
                val p1_typed = p1 as Throwable?
                if (p1_typed != null) {
                    (captured as CancellationSignal).cancel()
                }
                Unit
            }
            20 -> {
                val p1_typed = p1 as LayerProperties
                val spec = captured as LayerSpec
                p1_typed.setScaleX(spec.scaleX)
                p1_typed.setScaleY(spec.scaleY)
                p1_typed.setAlpha(spec.alpha)
                // Translation is reset to zero on every application, whatever the layer held
                // before.
                p1_typed.setTranslationX(0f)
                p1_typed.setTranslationY(0f)
                p1_typed.setShadowElevation(spec.shadowElevation)
                val rotation = spec.rotation
                // Rotation, depth and mode are written directly, and their bit in changedFlags is
                // set only when the new value differs, so reapplying an unchanged spec marks
                // nothing for them.
                if (p1_typed.rotation != rotation) {
                    p1_typed.changedFlags = p1_typed.changedFlags or 0x400
                    p1_typed.rotation = rotation
                }
                val depth = spec.depth
                if (p1_typed.depth != depth) {
                    p1_typed.changedFlags = p1_typed.changedFlags or 0x800
                    p1_typed.depth = depth
                }
                p1_typed.setDistance(spec.distance)
                p1_typed.setOrigin(spec.origin)
                p1_typed.setShape(spec.shape)
                p1_typed.setClip(spec.clip)
                p1_typed.setEffect(spec.effect)
                val mode = spec.mode
                if (p1_typed.mode != mode) {
                    p1_typed.changedFlags = p1_typed.changedFlags or 0x80000
                    p1_typed.mode = mode
                }
                Unit
            }
            21 -> {
                val p1_typed = p1 as PropertyReceiver
                val holder = captured as ValueHolder
                SemanticsSetters.applyValue(p1_typed, holder.value)
                Unit
            }
            22 -> {
                val p1_typed = p1 as PropertyReceiver
                val stnString = captured as String
                SemanticsSetters.applyText(p1_typed, stnString)
                Unit
            }
            23 -> {
                val p1_typed = p1 as MutableList<Any?>
                val source = captured as FloatSource
                // The value read from the source may be null and is added as it is; returning true
                // lets the caller keep iterating.
                p1_typed.add(source.invoke() as Float?)
                true
            }
            24 -> {
                val p1_typed = p1 as DrawingScope
                val drawLayer = captured as DrawLayer
                val returnValue_box = drawLayer.clipShape
                // The clip is applied only when it was requested, the shape is ready and a clip
                // path exists; otherwise the layer draws without clipping.
                if (drawLayer.clipRequested && drawLayer.shapeReady && returnValue_box != null) {
                    val em = p1_typed.drawContext()
                    val context_menu = em.size()
                    // The canvas is saved before clipping and restored in the finally block, so
                    // the clip does not leak into later drawing even if drawInto throws.
                    em.canvas().save()
                    try {
                        ((em.owner as ScopeNode).drawState as DrawState).canvas().clipPath(returnValue_box)
                        drawLayer.drawInto(p1_typed)
                    } finally {
                        // The restore receives the size that was read before drawing began.
                        DrawStateRestorer.restore(em, context_menu)
                    }
                } else {
                    drawLayer.drawInto(p1_typed)
                }
                Unit
            }
            else -> {
                val p1_typed = p1 as ObservedValue
                val observer = captured as ValueObserver
                // The observer receives the value first, and its optional listener is called
                // afterwards with the same value.
                observer.onValue(p1_typed)
                val listener = observer.listener
                listener?.invoke(p1_typed)
                Unit
            }
        }
    }
}
