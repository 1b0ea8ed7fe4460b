// Stand-in for Compose foundation's detectHorizontalDragGestures under its R8 name (goto_, onDragStart defaulted):
// a press that moves sideways is a drag; each move reports the change and its x distance, the release ends the
// drag, a lost pointer cancels it.
package animation

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import kotlin.coroutines.Continuation

object g0_2 {
    private suspend fun detect(
        scope: PointerInputScope,
        onDragEnd: () -> Any?,
        onDragCancel: () -> Any?,
        onHorizontalDrag: (Any?, Any?) -> Any?,
    ) {
        scope.awaitEachGesture {
            val down = awaitFirstDown()
            var dragging = false
            while (true) {
                val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id }
                if (change == null) {
                    if (dragging) onDragCancel()
                    break
                }
                if (!change.pressed) {
                    if (dragging) onDragEnd()
                    break
                }
                val dx = change.positionChange().x
                if (dx != 0f) {
                    dragging = true
                    onHorizontalDrag(change, dx)
                }
            }
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun goto_(
        scope: PointerInputScope,
        onDragEnd: Function0<*>,
        onDragCancel: Function0<*>,
        onHorizontalDrag: Function2<*, *, *>,
        completion: Continuation<*>,
        defaults: Int,
    ): Any? {
        val body: suspend () -> Unit = {
            detect(scope, onDragEnd as () -> Any?, onDragCancel as () -> Any?, onHorizontalDrag as (Any?, Any?) -> Any?)
        }
        return (body as (Continuation<Unit>) -> Any?).invoke(completion as Continuation<Unit>)
    }
}
