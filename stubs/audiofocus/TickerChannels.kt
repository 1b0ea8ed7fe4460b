// Stand-in for the tile engine's throttle helper (MapCompose-style, R8-merged into audiofocus.CloseSuppressor, whose
// launchTicker / periodic hand on here): a conflated channel whose signals run a block at most once per wait.
package audiofocus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object TickerChannels {
    /** Signals sent to the returned channel run [block] in [scope]; a burst runs it once, then waits [waitMillis]. */
    @JvmStatic
    fun throttle(scope: CoroutineScope, waitMillis: Long, block: suspend () -> Unit): Channel<Unit> {
        val channel = Channel<Unit>(Channel.CONFLATED)
        scope.launch {
            for (signal in channel) {
                block()
                delay(waitMillis)
            }
        }
        return channel
    }
}
