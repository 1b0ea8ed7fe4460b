// Stand-in helper for Compose foundation's detectTapGestures (FeedRepo.detectTaps): a press, then its release,
// is a tap at the release position.
package animation

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputScope

object TapGestures {
    @JvmStatic
    suspend fun detectTaps(scope: PointerInputScope, onTap: (Any?) -> Any?) {
        scope.awaitEachGesture {
            val down = awaitFirstDown()
            while (true) {
                val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                if (!change.pressed) {
                    change.consume()
                    onTap(app.input.DelayEvent(change.position.packedValue))
                    break
                }
            }
        }
    }
}
