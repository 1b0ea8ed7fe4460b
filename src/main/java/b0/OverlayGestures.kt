@file:JvmName("OverlayGestures")

package b0

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.pointerSlop
import androidx.compose.ui.input.pointer.PointerInputScope
import app.hud.OverlayGestureHandlers
import app.input.DelayEvent

/**
 * The gimbal touch overlay's gestures (b0.v0_2 kind 8) through its handler set: a press starts one (its place to the
 * start handler); a release before the finger passed the touch slop is a tap; past it each move gives the transform
 * handler the place and the offset from the press (x, y px), and the release ends the drag; a change that another
 * handler took cancels it.
 */
suspend fun detectOverlayGestures(scope: PointerInputScope, handlers: OverlayGestureHandlers) = scope.awaitEachGesture {
    val down = awaitFirstDown(requireUnconsumed = false)
    handlers.startHandler.invoke(q1.o_2(down.position.packedValue))
    var dragging = false
    while (true) {
        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id }
        if (change == null || change.isConsumed) {
            handlers.cancelHandler.invoke()
            break
        }
        if (!change.pressed) {
            if (dragging) handlers.endHandler.invoke() else handlers.tapHandler.invoke(DelayEvent(change.position.packedValue))
            break
        }
        val offset = change.position - down.position
        dragging = dragging || offset.getDistance() > pointerSlop(change.type)
        if (dragging) {
            change.consume()
            handlers.transformHandler.invoke(DelayEvent(change.position.packedValue), offset.x, offset.y)
        }
    }
}
