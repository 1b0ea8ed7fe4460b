/*
 * Gathers the primary RC channel numbers from parameter values, then rebuilds the strip each time
 * flowSource changes. run must be called from a coroutine and keeps collecting until that
 * coroutine is cancelled, because snapshotFlow never completes on its own.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.player.MonotonicClock
import app.rc.ChannelState
import app.rc.RcChannelMappings

/** Picks the RC channels from the channel parameters and rebuilds the RC strip on each change of [flowSource]. */
class RcStripCollector(
    val channelsEnabled: MutableState<Boolean>,
    val autoSelect: Boolean,
    val channelCount: Int,
    val channelValues: MutableState<Map<String, Float>>,
    val flowSource: MutableState<Any?>,
    val stripState: MutableState<Any?>,
    val bandState: MutableState<Any?>
) {

    suspend fun run() {
        if (!channelsEnabled.value) return
        if (!autoSelect) {
            // Without auto selection the channels are switched off and nothing is collected.
            channelsEnabled.value = false
            return
        }
        val values = channelValues.value
        var primaries: Set<Int> = emptySet()
        RcChannelMappings.rollPitchYawParams.forEach { name ->
            // Parameter value -> 1-based channel
            values[name]?.toInt()?.let { channel ->
                if (channel in 1..18) {
                    // The set merges duplicates, so two axes mapped to channel 3 give {3}. A value
                    // of 0 fails the range check and is dropped, and toInt truncates, so 2.9 gives
                    // 2.
                    primaries = primaries + channel
                }
            }
        }
        // Optional RSSI channel.
        values["RC_RSSI_PWM_CHAN"]?.toInt()?.takeIf { it in 1..18 }?.let { channel ->
            primaries = primaries + channel
        }
        val collector = PeakSelectionCollector(values)
        val state = ChannelState(channelCount, primaries, collector)
        val started_ns = MonotonicClock.elapsedNanos()
        val flow = snapshotFlow { flowSource.value }
        flow.collect(RcStripRebuilder(state, started_ns, stripState, channelsEnabled, bandState))
    }
}
