// Stand-in for androidx.compose.foundation.gestures (source-level names): the gesture helpers the pointer handlers
// call; with no pointer events dispatched here, they only wait.
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerType

suspend fun PointerInputScope.awaitEachGesture(block: suspend AwaitPointerEventScope.() -> Unit) {
    while (true) {
        awaitPointerEventScope { block() }
    }
}

/** The first pointer down of the next event that has one. */
suspend fun AwaitPointerEventScope.awaitFirstDown(requireUnconsumed: Boolean = true, pass: PointerEventPass = PointerEventPass.Main): PointerInputChange {
    while (true) {
        val event = awaitPointerEvent(pass)
        val down = event.changes.firstOrNull { it.pressed && !it.previousPressed && (!requireUnconsumed || !it.isConsumed) }
        if (down != null) return down
    }
}

/** Follows the pointer until it is up, handing each move to onDrag; true when it ended up. */
suspend fun AwaitPointerEventScope.drag(pointerId: PointerId, onDrag: (PointerInputChange) -> Unit): Boolean {
    while (true) {
        val change = awaitPointerEvent().changes.firstOrNull { it.id == pointerId } ?: return false
        if (!change.pressed) return true
        onDrag(change)
    }
}

fun androidx.compose.ui.unit.Density.pointerSlop(pointerType: PointerType): Float = 8f * for_()

interface PressGestureScope : androidx.compose.ui.unit.Density {
    suspend fun awaitRelease()
    suspend fun tryAwaitRelease(): Boolean

    /** awaitRelease under its R8 name */
    suspend fun extends_() = awaitRelease()
}
