/*
 * Builds pointer-input handlers, each a suspend lambda run in an AwaitPointerEventScope that reads
 * events and writes results into state the caller passes in. The stylus handler follows one
 * pointer until it passes the touch slop. It then moves focus, notifies its node and swallows that
 * pointer's remaining events. The selection handler updates a shared click counter before handing
 * the press to mouse or touch selection helpers. The others record the model pose when a press
 * starts, show or dismiss a tooltip on mouse enter and exit, and store a drag offset.
 */
package gestures

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.pointerSlop
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.requestFocus
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isPrimaryPressed
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.ui.node.pop
import clicks.ClickCounter
import drag.DragOffsetHolder
import geometry.Point3
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import locks.Locks
import scene.SceneModel
import selection.MouseSelectionObserver
import selection.awaitDown
import selection.isPrecisePointer
import selection.mouseSelection
import selection.touchSelectionFirstPress
import selection.touchSelectionSubsequentPress
import text.TextDragObserver
import tooltip.TooltipState

/**
 * Waits for a stylus or eraser press, and once it moves past the touch slop requests focus
 * (when not focused yet), notifies the node and consumes the rest of that pointer's events.
 */
internal fun stylusHandwritingGesture(
    handwritingNode: StylusHandwritingNode,
): suspend AwaitPointerEventScope.() -> Unit = gesture@{
    // Reading on the Initial pass sees the press before descendants do; with requireUnconsumed, a
    // down already consumed elsewhere is not accepted.
    val firstDown = awaitFirstDown(requireUnconsumed = true, pass = PointerEventPass.Initial)
    // Finger and mouse presses end this run without consuming anything.
    if (firstDown.type != PointerType.Stylus && firstDown.type != PointerType.Eraser) {
        return@gesture
    }
    val position = firstDown.position
    // The bounds are half-open: with a size of 100 by 50, x = 0 is inside but x = 100 is outside.
    val isInBounds = position.x >= 0f && position.x < size.width &&
        position.y >= 0f && position.y < size.height
    // Events are taken before the children only when focused or when the press started inside.
    val pass = if (handwritingNode.focused || isInBounds) PointerEventPass.Initial else PointerEventPass.Main

    var event = awaitPointerEvent(pass)
    // Stays null when tracking is abandoned, otherwise holds the change that first moved beyond
    // the slop.
    var slopChange: PointerInputChange?
    while (true) {
        // Only the original pointer, still pressed and unconsumed, is followed; other pointers in
        // the event are ignored.
        slopChange = event.changes.firstOrNull {
            !it.isConsumed && it.id == firstDown.id && it.pressed
        }
        // Tracking stops when the pointer lifts or is consumed, when it has been held for the
        // long-press timeout or longer, or when the event classification is 2. For example, with a
        // 400 ms timeout, a change 400 ms after the down aborts even if it moved far.
        if (slopChange == null ||
            slopChange.uptimeMillis - firstDown.uptimeMillis >= viewConfiguration.longPressTimeoutMillis ||
            event.classification == 2
        ) {
            slopChange = null
            break
        }
        // The comparison is strict: with a slop of 8, a move of (6, 8) has a distance of 10 and
        // counts, but a distance of exactly 8 does not.
        if ((slopChange.position - firstDown.position).getDistance() > viewConfiguration.touchSlop) {
            break
        }
        event = awaitPointerEvent(pass)
    }
    if (slopChange == null) {
        return@gesture
    }

    if (!handwritingNode.focused) {
        // Focus the first focus target (kind bit 0x400): this node, one of its delegates or a child.
        var current: Modifier.Node? = handwritingNode.node
        // Holds focus-target delegates still to visit when a delegating node has more than one of
        // them.
        var pending: MutableVector<Modifier.Node>? = null
        search@ while (true) {
            // Once the node and its delegates yield no focus target, the search continues
            // depth-first into descendants.
            if (current == null) {
                check(handwritingNode.node.isAttached) { "visitChildren called on an unattached node" }
                // Used as a stack. It is seeded with the next node in the same chain when there is
                // one, otherwise with the layout-node children.
                val branches = MutableVector<Modifier.Node>(arrayOfNulls(16), 0)
                val root = handwritingNode.node
                val firstChild = root.child
                if (firstChild == null) {
                    branches.addLayoutNodeChildren(root)
                } else {
                    branches.add(firstChild)
                }
                branch@ while (branches.size != 0) {
                    val head = branches.removeAt(branches.size - 1)
                    // The aggregate kind set covers this node and everything after it in its
                    // chain. When the bit is absent there, the chain is skipped and its layout
                    // children are pushed instead.
                    if ((head.aggregateChildKindSet and 0x400) == 0) {
                        branches.addLayoutNodeChildren(head)
                        continue
                    }
                    var child: Modifier.Node? = head
                    // Walks down the chain to the first node that carries the bit itself.
                    while (child != null) {
                        if ((child.kindSet and 0x400) != 0) {
                            var candidate: Modifier.Node? = child
                            var delegates: MutableVector<Modifier.Node>? = null
                            while (candidate != null) {
                                if (candidate is FocusTargetNode) {
                                    candidate.requestFocus()
                                    break@search
                                }
                                // With exactly one flagged delegate, the search descends into it
                                // directly. With two or more, all are pushed and later popped,
                                // last pushed first.
                                if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                                    var delegate = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (delegates == null) {
                                                    delegates = MutableVector(arrayOfNulls(16), 0)
                                                }
                                                if (candidate != null) {
                                                    delegates.add(candidate)
                                                    candidate = null
                                                }
                                                delegates.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                candidate = delegates.pop()
                            }
                            // If the first flagged node in a chain and its delegates hold no focus
                            // target, the search moves to the next branch without looking further
                            // down that chain.
                            continue@branch
                        }
                        child = child.child
                    }
                }
                // The stack is empty, so the search ends without requesting focus.
                break
            }
            if (current is FocusTargetNode) {
                current.requestFocus()
                break
            }
            if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                var delegate = current.delegate
                var count = 0
                while (delegate != null) {
                    if ((delegate.kindSet and 0x400) != 0) {
                        count++
                        if (count == 1) {
                            current = delegate
                        } else {
                            if (pending == null) {
                                pending = MutableVector(arrayOfNulls(16), 0)
                            }
                            if (current != null) {
                                pending.add(current)
                                current = null
                            }
                            pending.add(delegate)
                        }
                    }
                    delegate = delegate.child
                }
                if (count == 1) {
                    continue
                }
            }
            // Resumes with the most recently queued delegate.
            current = pending.pop()
        }
    }

    // The node is notified after any focus request and before the slop-crossing change is
    // consumed.
    handwritingNode.onHandwritingSlopExceeded()
    slopChange.consume()
    // Every later change of the tracked pointer is consumed on the Initial pass. The run ends as
    // soon as no unconsumed, pressed change for that pointer remains.
    while (true) {
        val nextEvent = awaitPointerEvent(PointerEventPass.Initial)
        val change = nextEvent.changes.firstOrNull {
            !it.isConsumed && it.id == firstDown.id && it.pressed
        } ?: return@gesture
        change.consume()
    }
}

/**
 * Counts consecutive clicks and starts mouse or touch selection for each press.
 */
internal fun selectionGesture(
    clickCounter: ClickCounter,
    mouseSelectionObserver: MouseSelectionObserver,
    textDragObserver: TextDragObserver,
): suspend AwaitPointerEventScope.() -> Unit = gesture@{
    val down = awaitDown()
    val viewConfiguration = clickCounter.viewConfiguration
    val prevClick = clickCounter.prevClick
    val newClick = down.changes[0]
    // A press counts as a repeat only within the double-tap timeout of the previous press and
    // within the slop of its position. For example, with a 300 ms timeout, presses at 1000, 1200
    // and 1400 ms near the same spot give counts of 1, 2 and 3. A press at 1600 ms far away resets
    // the count to 1.
    if (prevClick != null && newClick.uptimeMillis - prevClick.uptimeMillis < viewConfiguration.doubleTapTimeoutMillis) {
        // The slop is taken from the previous press's pointer type, not the new one.
        val slop = viewConfiguration.pointerSlop(prevClick.type)
        if ((prevClick.position - newClick.position).getDistance() < slop) {
            clickCounter.clicks++
        } else {
            clickCounter.clicks = 1
        }
    } else {
        clickCounter.clicks = 1
    }
    // Each press replaces the previous click, so the timeout window is measured from the latest
    // press rather than the first press.
    clickCounter.prevClick = newClick

    val isPrecise = down.isPrecisePointer
    // A precise pointer gets mouse selection only with the primary button down and no change
    // consumed; any other precise press is dropped below.
    if (isPrecise && down.buttons.isPrimaryPressed && down.changes.all { !it.isConsumed }) {
        mouseSelection(mouseSelectionObserver, clickCounter, down)
        return@gesture
    }
    if (isPrecise) {
        return@gesture
    }
    // Touch presses are split by the count computed above: first press versus double or later
    // press.
    val clicks = clickCounter.clicks
    if (clicks == 1) {
        touchSelectionFirstPress(textDragObserver, down)
    } else {
        touchSelectionSubsequentPress(textDragObserver, down, clicks)
    }
}

/**
 * Remembers the model's pose each time a press begins.
 */
internal fun pressStartTracker(
    wasPressed: AtomicBoolean,
    pressStart: AtomicReference<Point3>,
    model: SceneModel,
): suspend AwaitPointerEventScope.() -> Nothing = {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        val pressed = event.changes.any { it.pressed }
        // Acts only on the rising edge. For pressed states false, true, true, false, true, the
        // pose is captured at the second and fifth events.
        if (pressed && !wasPressed.get()) {
            val mutex: Mutex = Locks.mutex
            val pose = model.pose
            pressStart.set(Point3(pose.x.value(), pose.y.value(), pose.z.value()))
        }
        // Stored on every event so the next comparison sees the latest state, including a release.
        wasPressed.set(pressed)
    }
}

/**
 * Shows the tooltip when a mouse enters and dismisses it when the mouse leaves.
 */
internal fun hoverTooltipGesture(
    scope: CoroutineScope,
    tooltipState: TooltipState,
): suspend AwaitPointerEventScope.() -> Nothing = {
    val pass = PointerEventPass.Main
    while (true) {
        val event = awaitPointerEvent(pass)
        // Only the first change's pointer type is checked, and event types other than enter and
        // exit are ignored.
        if (event.changes[0].type == PointerType.Mouse) {
            when (event.type) {
                // show runs in a coroutine launched on the given scope, while dismiss is called
                // directly on the event loop.
                PointerEventType.Enter -> scope.launch { tooltipState.show() }
                PointerEventType.Exit -> tooltipState.dismiss()
            }
        }
    }
}

/**
 * Stores how far the pointer moved between the first press and the release of all pointers.
 */
internal fun dragOffsetGesture(holder: DragOffsetHolder): suspend AwaitPointerEventScope.() -> Unit = {
    val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    holder.offset.value = Offset.Zero
    var event = awaitPointerEvent(PointerEventPass.Initial)
    while (!event.changes.all { it.changedToUp() }) {
        // Reading continues until an event in which every change reports a release. The offset is
        // then taken from the first change of that event. For example, a down at (10, 10) and a
        // release at (40, 25) store (30, 15).
        event = awaitPointerEvent(PointerEventPass.Initial)
    }
    val up = event.changes[0]
    holder.offset.value = up.position - down.position
}
