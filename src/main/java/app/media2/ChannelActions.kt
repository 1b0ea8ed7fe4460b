package app.media2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.motor.PwmTimerCoroutine
import app.vehicle2.MainViewModel
import app.vehicle2.PwmParamWriter
import com.seldetec.drtview.data.OutputChannelConfig
import kotlinx.coroutines.launch

/** Steps the selected channel once the stick deflection reaches ±140, then resets the deflection. */
class DsrdChannelSelectHandler(
    val displaySelectedChannel: Int,
    val raw: List<Int>,
    val onChannelSelectChange: (Int) -> Unit,
    val stickDeflection: MutableFloatState,
) : () -> Unit {
    override fun invoke() {
        // Reading and clearing happen before the threshold test, so every call consumes the
        // deflection even when no step is taken.
        val f = stickDeflection.floatValue
        stickDeflection.floatValue = 0f
        var next = displaySelectedChannel
        // Negative deflection moves to the next index. With an empty raw, lastIndex is -1 and
        // nothing moves. Values strictly between -140 and 140 change nothing.
        if (f <= -140f && next < raw.lastIndex) {
            next += 1
            onChannelSelectChange(next)
        } else if (f >= 140f) {
            if (next > 0) {
                next -= 1
                onChannelSelectChange(next)
            }
        }
    }
}

/** Sends the entered text for [channel] while a connection exists, then hides the dialog. */
class ChannelTextSubmitHandler(
    val viewModel: MainViewModel,
    val channel: Int,
    val text: MutableState<String>,
    val dialogVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val value = text.value
        if (viewModel.connection != null) {
            viewModel.viewModelScope.launch(block = PwmTimerCoroutine(channel, value, null, viewModel))
        }
        // The dialog closes even without a connection, and in that case the entered text is
        // dropped.
        dialogVisible.value = false
    }
}

/** Writes [value] to the group and channel of [config] while a connection exists, then hides the dialog. */
class OutputChannelConfigHandler(
    val viewModel: MainViewModel,
    val config: OutputChannelConfig,
    val value: Int,
    val dialogVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val group = config.group
        val channel = config.channel
        if (viewModel.connection != null) {
            viewModel.viewModelScope.launch(block = PwmParamWriter(group, channel, value, viewModel, null, 2))
        }
        dialogVisible.value = false
    }
}
