@file:JvmName("RcCalibrationPanel")

package app.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.coroutines.flow.BinaryFunction
import app.ui.components.AlertComposables
import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.MavlinkStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Drives an [RcCalibrator] through its stages from the vehicle's RC channels (MavlinkStore.rcChannels, read as
 * RC_CHANNELS arrive), and on save writes its RCn_MIN/MAX/TRIM/REV, RC_MAP_* and RC_CHAN_CNT to the vehicle.
 * [onMessage] gets each outcome (text, isError).
 */
class RcCalibrationViewModel(
    val viewModel: MainViewModel,
    private val scope: CoroutineScope,
    private val onMessage: (String, Boolean) -> Unit,
    private val savedText: String,
    private val failedText: String,
) {
    val calibratorState = mutableStateOf(RcCalibrator())
    val calibrator: RcCalibrator get() = calibratorState.value
    val saving = mutableStateOf(false)
    private var frame = IntArray(0)
    private val signal = mutableStateOf(false)

    /** At least four channels in the last frame. */
    fun hasSignal() = signal.value

    private fun paramValues() = LinkedHashMap<String, Float>().apply { viewModel.parameters.value.forEach { put(it.name, it.value) } }

    /** One RC frame: the stick stages find and record their channel; the switch stage widens the free channels. */
    fun onFrame(channels: IntArray, count: Int) {
        val values = SettingsScreens.takeFirst(channels, count) ?: IntArray(0)
        frame = values
        if (signal.value != values.size >= 4) signal.value = values.size >= 4
        val cal = calibrator
        val ready = values.size >= 4 && RcChannelParams.getMissingRcParams(paramValues(), values.size).isEmpty()
        if (cal.isReady != ready) cal.ready.value = ready
        if (!cal.calibrating || values.size < cal.channelCount) return
        val stage = cal.stage
        when (stage.ordinal) {
            in 1..8 -> {
                val axis = ControlAxis.values()[(stage.ordinal - 1) / 2]
                if (stage.ordinal % 2 == 1) cal.detectChannel(axis, values) else cal.recordStick(axis, values)
            }
            BrushSource.SWITCH_MINMAX.ordinal -> for (i in 0 until cal.channelCount) {
                val ch = cal.channels[i]
                // Switches and knobs: a free channel moved well away from centre widens its range.
                if (ch.listener == null && Math.abs(values[i] - 1500) > 300) {
                    ch.connectTimeout = minOf(ch.connectTimeout, values[i])
                    ch.readTimeout = maxOf(ch.readTimeout, values[i])
                }
            }
        }
    }

    /** Next: starts from centred sticks, leaves the switch stage, and saves once complete. */
    fun next() {
        val cal = calibrator
        when (cal.stage) {
            BrushSource.CENTER_STICKS -> {
                cal.channelCount = frame.size
                cal.calibrating = true
                cal.advanceStage(frame)
            }
            BrushSource.SWITCH_MINMAX -> cal.advanceStage(frame)
            BrushSource.COMPLETE -> save()
            else -> Unit
        }
    }

    fun cancel() {
        calibratorState.value = RcCalibrator()
    }

    private fun save() {
        if (saving.value) return
        val params = viewModel.parameters.value
        // buildParams refuses (IllegalStateException) a vehicle lacking the RC parameters of a calibrated channel.
        val writes = runCatching { calibrator.buildParams(paramValues()) as List<*>? }.getOrNull() ?: return onMessage(failedText, true)
        saving.value = true
        scope.launch {
            var ok = true
            for (write in writes) {
                write as RcCalibrationWrite
                val param = params.firstOrNull { it.name == write.name }
                ok = ok and if (param != null) viewModel.writeParam(param, write.value)
                else viewModel.setParameter(write.name, if (write.integer) Float.fromBits(write.value.toInt()) else write.value, if (write.integer) 6 else 9)
            }
            saving.value = false
            onMessage(if (ok) savedText else failedText, !ok)
            if (ok) cancel()
        }
    }
}

/**
 * The RC stick calibration panel (SettingsScreens.showCalibrationPanel): the stage and its status, a hint while RC
 * input or the RC parameters are missing, Cancel and Next (Save once complete).
 */
fun showCalibrationPanel(vm: MainViewModel, onMessage: BinaryFunction, composer: w0.i_2, changed: Int) {
    val scope = rememberCoroutineScope()
    val saved = stringResource(com.seldetec.drtview.R.string.settings_param_write_success)
    val failed = stringResource(com.seldetec.drtview.R.string.settings_param_write_fail)
    val model = remember(vm) { RcCalibrationViewModel(vm, scope, { text, isError -> onMessage.invoke(text, isError) }, saved, failed) }
    LaunchedEffect(model) {
        // RC_CHANNELS updates the store several times a second; the latest frame is read at that pace.
        while (true) {
            model.onFrame(MavlinkStore.rcChannels.value, MavlinkStore.rcChannelCount.value)
            delay(100)
        }
    }
    val cal by model.calibratorState
    val stage = cal.stage
    val c = currentComposer as w0.i_2
    Column {
        Text(stringResource(com.seldetec.drtview.R.string.rc_cal_title))
        Text(stringResource(com.seldetec.drtview.R.string.rc_cal_step_label, stage.ordinal + 1, BrushSource.ENTRIES.size))
        Text(stage.name)
        Text(cal.statusText.value as String)
        if (!model.hasSignal()) Text(stringResource(com.seldetec.drtview.R.string.rc_cal_waiting))
        if (!cal.isReady) {
            Text(stringResource(com.seldetec.drtview.R.string.rc_cal_params_waiting))
            AlertComposables.Button({ vm.refreshParams(); Unit }, stringResource(com.seldetec.drtview.R.string.rc_cal_params_retry),
                null, true, false, false, null, 48f, null, c, 0, 0)
        }
        Row {
            AlertComposables.Button({ model.cancel(); Unit }, stringResource(com.seldetec.drtview.R.string.rc_cal_cancel),
                null, stage != BrushSource.CENTER_STICKS, false, false, null, 48f, null, c, 0, 0)
            val nextEnabled = cal.isReady && model.hasSignal() && !model.saving.value &&
                (stage == BrushSource.CENTER_STICKS || stage == BrushSource.SWITCH_MINMAX || stage == BrushSource.COMPLETE)
            AlertComposables.Button({ model.next(); Unit },
                stringResource(if (stage == BrushSource.COMPLETE) com.seldetec.drtview.R.string.rc_cal_save else com.seldetec.drtview.R.string.rc_cal_next),
                null, nextEnabled, true, false, null, 48f, null, c, 0, 0)
        }
    }
}
