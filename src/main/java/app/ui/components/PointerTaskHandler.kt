package app.ui.components

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Pointer input handler whose gesture handling is chosen by [kind]. */
class PointerTaskHandler(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int,
) : PointerInputEventHandler {
    /**
     * kind fixes the expected types of first, second and third; a mismatched kind fails with
     * ClassCastException at the first cast. Kinds 0, 2 and 3 wait in PointerTaskHandlerMovedCases.
     */
    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            1 -> {
                // The map's touch watch (MapScreenKt): while a finger is on the map the user has it (userMoved, which
                // the camera follow reads); a touch also takes the camera over from a focus of the app's own in flight.
                val running = first as AtomicBoolean
                @Suppress("UNCHECKED_CAST")
                val reference = second as AtomicReference<Any?>
                awaitPointerEventScope {
                    while (true) {
                        val pressed = awaitPointerEvent(PointerEventPass.Initial).changes.any { it.pressed }
                        running.set(pressed)
                        if (pressed) reference.set(null)
                    }
                }
            }
            0, 2, 3 -> throw IllegalStateException("PointerTaskHandler kind $kind")
            else -> {
                // Every kind outside 0 to 3 lands here, including negative values.
                // Kind 4, the status centre's log box (StatusCenterPanel): a long press copies the log (b0.j_2 case
                // 19): detectTapGestures with only onLongPress given (mask 13: onDoubleTap, onPress, onTap default).
                val target = first as app.log.LogSource
                val text = second as String
                val state = third as w0.s2_2<*>
                suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                    o.b3_2.else_(this, null, b0.j_2(target, text, state, 19), null, cont, 13)
                }
            }
        }
    }
}
