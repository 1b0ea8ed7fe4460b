package k

import androidx.media3.exoplayer.ExoPlayer
import com.seldetec.drtview.data.recording.SubtitleTrack
import kotlin.coroutines.Continuation
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The app's lambda group k.ba_2. Case 11, the media viewer's subtitle effect (a LaunchedEffect keyed on the
 * player and the track): while it runs, the events active at the player's position go into cues (the same
 * list instance while they stay the same), and ready turns true once the first look-up is done.
 */
class ba_2(
    private val track: SubtitleTrack,
    private val player: ExoPlayer,
    private val cues: w0.s2_2<*>,
    private val ready: w0.s2_2<*>,
    completion: Continuation<*>?,
    private val kind: Int,
) : app.coroutines.flow.BinaryFunction {

    private suspend fun follow() {
        @Suppress("UNCHECKED_CAST")
        val cueState = cues as w0.v0_2<Any?>
        @Suppress("UNCHECKED_CAST")
        val readyState = ready as w0.v0_2<Any?>
        while (currentCoroutineContext().isActive) {
            val events = track.at(player.getCurrentPosition())
            if (cueState.getValue() !== events) cueState.setValue(events)
            readyState.setValue(true)
            delay(FRAME_MS)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val body: suspend () -> Unit = { follow() }
        return (body as (Continuation<Unit>) -> Any?).invoke(completion as Continuation<Unit>)
    }

    private companion object {
        /** One look-up per display frame at 60 Hz. */
        const val FRAME_MS = 16L
    }
}
