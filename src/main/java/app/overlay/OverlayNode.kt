/*
 * Draws press feedback for a layout node in two ways: a circle whose alpha follows gestureSource,
 * and a ServiceHealth view borrowed from a CommandResult container added under the nearest
 * ancestor ViewGroup. Events from scene.events are collected once attached, but are queued until
 * parse supplies the first size, then replayed in order. parse also sets contentPadding, which
 * both drawing paths use as the radius. StateValue events bind the node to a ServiceHealth through
 * the holder's two-way hostMap, taking one from the pool, creating one or recycling one
 * round-robin; onDetach undoes the binding and returns the view to the pool.
 */
package app.overlay

import android.view.View
import android.view.ViewGroup
import anim.Animated
import app.dispatch.CallbackSlot
import app.events.Event
import app.events.EventBus
import app.events.PressedChange
import app.events.ReleasedChange
import app.events.StateValue
import app.motor.CollectSuspendAction
import app.motor.FlowCollector2
import pool.ErrorReporter
import buffer.ObjectBuffer
import canvas.CanvasProvider
import canvas.ColorUtils
import drawing.DrawOps
import geometry.SizeMath
import graphics.DrawRestore
import kotlinx.coroutines.launch
import locals.LocalConfig
import node.CanvasDrawScope
import node.DrawScope
import node.LayoutAware
import node.LayoutDelegate
import node.LayoutNodes
import transform.ClipTransform
import ui.BaseNode
import util.FileIo

class OverlayNode(
    val scene: EventBus,
    val clipEnabled: Boolean,
    val density: Float,
    val owner: CollectSuspendAction,
    val interactionSource: FlowCollector2,
) : BaseNode(), LayoutDelegate, DrawScope, LayoutAware {
    /**
     * Stays false until parse runs; while false, collected events are queued in pendingEvents
     * instead of applied.
     */
    var inputSession: Boolean = false
    var gestureSource: CallbackSlot? = null
    var contentPadding: Float = 0.0f
    /**
     * CommandResult container found or created on the first StateValue and then reused; onDetach
     * needs it to return the bound view.
     */
    var holder: CommandResult? = null
    /**
     * ServiceHealth currently bound to this node; draw renders it and release events go to it. It
     * is cleared when another node recycles the view or on detach.
     */
    var activeView: ServiceHealth? = null

    // Packed size of the node, set on each remeasure
    var frameTimeNanos: Long = 0L

    // Events received before the first size was known
    val pendingEvents: ObjectBuffer = ObjectBuffer()

    override fun draw(canvasDrawScope: CanvasDrawScope) {
        val contentDrawScope = canvasDrawScope.drawScope
        // Content is drawn first so both feedback layers sit on top of it.
        canvasDrawScope.drawContent()
        val gestureSource = this.gestureSource
        if (gestureSource != null) {
            val radius = contentPadding
            val color = owner.current()
            val alpha = ((gestureSource.alpha as Animated).value() as Number).toFloat()
            if (alpha > 0.0f) {
                val strength = ColorUtils.withAlpha(alpha, color)
                if (gestureSource.bounded) {
                    // Size is packed as two Float bit patterns, width in the high 32 bits and
                    // height in the low 32, so a 100 by 40 size reads back as 100f and 40f.
                    val width = Float.fromBits((contentDrawScope.size() shr 32).toInt())
                    val height = Float.fromBits((contentDrawScope.size() and 0xffffffffL).toInt())
                    val drawContext = contentDrawScope.context
                    val previousSize = drawContext.size()
                    // Canvas state is saved before clipping and restored in finally, so the clip
                    // does not leak into later drawing even if drawCircle throws.
                    drawContext.canvas().save()
                    try {
                        (drawContext.transform as ClipTransform).clipRect(0.0f, 0.0f, width, height, 1)
                        DrawOps.drawCircle(canvasDrawScope, strength, radius, 0L, null, 124)
                    } finally {
                        DrawRestore.restore(drawContext, previousSize)
                    }
                } else {
                    // Unbounded feedback draws the same circle without the clip, so it can extend
                    // past the node's size.
                    DrawOps.drawCircle(canvasDrawScope, strength, radius, 0L, null, 124)
                }
            }
        }

        val softwareCapture = contentDrawScope.context.canvas()
        val activeView = this.activeView
        // The bound view is refreshed with the current radius, size and color before each draw, so
        // values set by parse show on the next frame.
        if (activeView != null) {
            val size = frameTimeNanos
            val radius = FileIo.roundToInt(contentPadding)
            val color = owner.current()
            interactionSource.invoke()
            activeView.update(radius, size, color)
            activeView.draw(CanvasProvider.nativeCanvas(softwareCapture))
        }
    }

    override fun autoInvalidate() = false

    override fun onAttach() {
        nodeScope().launch {
            // Queuing is needed because applyEvent reads frameTimeNanos and contentPadding, which
            // are only meaningful after parse.
            scene.events.collect { event ->
                if (inputSession) {
                    applyEvent(event)
                } else {
                    pendingEvents.add(event)
                }
            }
        }
    }

    override fun onDetach() {
        val existing = holder
        // Only a node that once received a StateValue has a holder; otherwise nothing was bound
        // and detach does nothing.
        if (existing != null) {
            activeView = null
            LayoutNodes.invalidateDraw(this)
            val hostMap = existing.hostMap
            val serviceHealth = hostMap.byNode[this]
            if (serviceHealth != null) {
                serviceHealth.reset()
                val byNode = hostMap.byNode
                val mapped = byNode[this]
                if (mapped != null) {
                    // Both directions of the hostMap are cleared so the pooled view no longer
                    // points back at this node.
                    hostMap.byView.remove(mapped)
                }
                byNode.remove(this)
                // The reset view goes into the pool, where the next unbound node's applyEvent
                // takes it before creating or recycling one.
                existing.pool.add(serviceHealth)
            }
        }
    }

    fun applyEvent(event: Event) {
        if (event is StateValue) {
            val frameTimeNanos = this.frameTimeNanos
            val contentPadding = this.contentPadding
            var holder = this.holder
            if (holder == null) {
                // Walk up from the local view to the nearest ViewGroup
                var view = LayoutNodes.currentValueOf(this, LocalConfig.localView) as View
                while (view !is ViewGroup) {
                    val parent = view.parent
                    if (parent !is View) {
                        // Reaching a parent that is not a View means the local view is not
                        // attached; the error is reported and this event is dropped.
                        ErrorReporter.illegalState(
                            "Couldn't find a valid parent for ",
                            view,
                            ". Are you overriding LocalView and providing a View that is not attached to the view hierarchy?"
                        )
                        return
                    }
                    view = parent
                }
                val group = view as ViewGroup
                var found: CommandResult? = null
                // Only direct children are searched, so one CommandResult is shared by nodes whose
                // walk ends at the same ViewGroup.
                for (i in 0 until group.childCount) {
                    val child = group.getChildAt(i)
                    if (child is CommandResult) {
                        found = child
                        break
                    }
                }
                if (found == null) {
                    found = CommandResult(group.context)
                    group.addView(found)
                }
                this.holder = found
                holder = found
            }

            val views = holder.views
            val hostMap = holder.hostMap
            val nodeMap = hostMap.byNode
            val holderToNodes = hostMap.byView
            var activeMap = nodeMap[this]
            if (activeMap == null) {
                // Try to find any available view in the pool first
                activeMap = holder.pool.removeFirstOrNull()

                if (activeMap == null) {
                    // maxSlots works as a round-robin index: when it is past the last existing
                    // view a new one is appended at that index, otherwise the view already at that
                    // index is taken from whichever node held it.
                    if (holder.maxSlots > views.lastIndex) {
                        // Create new
                        activeMap = ServiceHealth(holder.context)
                        holder.addView(activeMap)
                        views.add(activeMap)
                    } else {
                        // Recycle existing at the next index
                        activeMap = views[holder.maxSlots]
                        // Detach the node that previously used this view
                        val assOld = holderToNodes[activeMap]
                        // The previous owner loses its view and is redrawn without it, and the
                        // view is reset before reuse.
                        if (assOld != null) {
                            assOld.activeView = null
                            LayoutNodes.invalidateDraw(assOld)
                            val oldActive = nodeMap[assOld]
                            if (oldActive != null) {
                                holderToNodes.remove(oldActive)
                            }
                            nodeMap.remove(assOld)
                            activeMap.reset()
                        }
                    }

                    val maxSlots = holder.maxSlots
                    // The index advances and wraps at rootState: with rootState 3 it goes 0, 1, 2,
                    // 0, so after the third view exists later requests recycle views in that
                    // order.
                    if (maxSlots < holder.rootState - 1) {
                        holder.maxSlots = maxSlots + 1
                    } else {
                        holder.maxSlots = 0
                    }
                }
                // The binding is stored both ways so recycling and onDetach can go from view to
                // node and from node to view.
                nodeMap[this] = activeMap
                holderToNodes[activeMap] = this
            }

            val radius = FileIo.roundToInt(contentPadding)
            val color = owner.current()
            interactionSource.invoke()
            // The callback lets the view trigger a redraw of this node whenever it invokes it.
            activeMap.add(event, clipEnabled, frameTimeNanos, radius, color) {
                LayoutNodes.invalidateDraw(this)
            }
            activeView = activeMap
            LayoutNodes.invalidateDraw(this)
            return
        }
        // Released and pressed changes both release the active view's effect; any other event is
        // ignored.
        if (event is ReleasedChange) {
            activeView?.release()
        } else if (event is PressedChange) {
            activeView?.release()
        }
    }

    override fun parse(k: Long) {
        // From here on, collected events go straight to applyEvent instead of the queue.
        inputSession = true

        val timeProvider = LayoutNodes.requireLayoutNode(this).density
        // k is turned into the packed width and height size that draw and applyEvent read.
        frameTimeNanos = FileIo.toSize(k)

        val density = this.density
        // A NaN density means no fixed radius: padding is half of SizeMath.distance over the size,
        // repacked with width high and height low, plus OverlayDefaults.radius in pixels when
        // clipEnabled. Otherwise density goes through toPx and is used directly.
        contentPadding = if (density.isNaN()) {
            val isOpen = frameTimeNanos
            val obscured = Float.fromBits((isOpen shr 32).toInt())
            val height = Float.fromBits((isOpen and 0xffffffffL).toInt())
            var radius = SizeMath.distance(
                (height.toRawBits().toLong() and 0xffffffffL) or (obscured.toRawBits().toLong() shl 32)
            ) / 2.0f
            if (clipEnabled) {
                radius += timeProvider.toPx(OverlayDefaults.radius)
            }
            radius
        } else {
            timeProvider.toPx(density)
        }

        // Queued events are replayed in arrival order now that size and padding are set, then the
        // buffer is cleared so a later parse does not replay them.
        val pendingEvents = pendingEvents
        val volume = pendingEvents.content
        val count = pendingEvents.size
        var i = 0
        while (i < count) {
            applyEvent(volume[i] as Event)
            i++
        }
        pendingEvents.clear()
    }
}
