package app.hud

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import gestures.DoubleTapBlock

// Pointer loop: each press is stored in [holder] and dragged with [DoubleTapBlock]. After a drag,
// a set `enabled` flag is cleared and fires onChange; otherwise a press accepted by the holder's
// listener within 300 ms of the previous accepted one fires onClick.
class DoubleTapWatcherCoroutine(
    private val holder: TrackState,
    private val doubleTapMs: Float,
) {
    suspend fun AwaitPointerEventScope.run() {
        // The first press is taken before the loop, so each loop pass judges the drag just
        // finished before waiting for the next press.
        var current = awaitFirstDown(requireUnconsumed = true)
        applyItem(current)
        drag(current.id, DoubleTapBlock(holder, doubleTapMs, 2))
        while (true) {
            // applyItem clears enabled before every drag, so true here means it was set during the
            // drag just ended.
            if (holder.enabled) {
                holder.enabled = false
                // A drag also cancels any pending first tap.
                holder.timestamp = 0L
                holder.onChange.invoke()
            } else {
                val position = Offset(holder.scaleX, holder.scaleY)
                if (!holder.listener.invoke(position)) {
                    // A rejected press resets the timer, so it can never be the first half of a
                    // double tap.
                    holder.timestamp = 0L
                } else {
                    val now = System.currentTimeMillis()
                    // Second accepted press within 300 ms: double tap.
                    if ((now - holder.timestamp) < 300L) {
                        holder.timestamp = 0L
                        holder.onClick.invoke()
                    } else {
                        // First accepted press, or one too late to pair: it starts a new 300 ms
                        // window.
                        holder.timestamp = now
                    }
                }
            }
            current = awaitFirstDown(requireUnconsumed = true)
            applyItem(current)
            drag(current.id, DoubleTapBlock(holder, doubleTapMs, 2))
        }
    }

    private fun applyItem(item: PointerInputChange) {
        holder.scaleX = item.position.x
        holder.scaleY = item.position.y
        holder.enabled = false
    }
}
