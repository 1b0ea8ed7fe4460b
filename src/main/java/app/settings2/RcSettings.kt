package app.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.coroutines.flow.BinaryFunction
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.MavlinkStore

/** The transmitter modes the picker offers: the channel of roll, pitch and throttle (yaw stays on CH4). */
@JvmField
val stickLayouts: List<TxMode> = listOf(TxMode(1, 1, 3, 2), TxMode(2, 1, 2, 3))

/** RC_INPUT_PROTO choices: (value, label). */
@JvmField
val protocolOptions: ArrayList<pa.ne> = arrayListOf(
    pa.ne(-1, R.string.rc_proto_auto), pa.ne(0, R.string.rc_proto_none), pa.ne(1, R.string.rc_proto_ppm),
    pa.ne(2, R.string.rc_proto_sbus), pa.ne(3, R.string.rc_proto_dsm), pa.ne(4, R.string.rc_proto_st24),
    pa.ne(5, R.string.rc_proto_sumd), pa.ne(6, R.string.rc_proto_crsf), pa.ne(7, R.string.rc_proto_ghst),
)

/** COM_RC_IN_MODE choices: (value, label). */
@JvmField
val inputModeOptions: List<pa.ne> = listOf(
    pa.ne(0, R.string.rc_in_mode_rc), pa.ne(1, R.string.rc_in_mode_joystick), pa.ne(2, R.string.rc_in_mode_fallback),
    pa.ne(3, R.string.rc_in_mode_first), pa.ne(4, R.string.rc_in_mode_disabled),
)

private val rcSettingParams = listOf("RC_INPUT_PROTO", "COM_RC_IN_MODE", "COM_RC_OVERRIDE", "COM_RC_LOSS_T", "RC_FAILS_THR")

/** A read-only row: its title and value, greyed when the vehicle lacks the parameter. */
fun ParamStatusRow(title: String, value: String, disabled: Boolean, composer: w0.i_2, changed: Int) {
    SettingsScreens.showLabeledValue(title, if (disabled) "—" else value, composer, 0)
}

/**
 * The RC settings section (RcSettingsScreen rows): transmitter mode, protocol, input mode and stick override are
 * written through a [ParamWriteController], outcomes go to [onMessage] (text, isError). Rows are editable while the
 * link is up and the vehicle disarmed; a row whose parameter the vehicle lacks is left out.
 */
fun RcSettingsScreen(vm: MainViewModel, onMessage: BinaryFunction, composer: w0.i_2, changed: Int) {
    val params by vm.params.collectAsState()
    val controller = rememberParamWriter(vm, onMessage)
    val connected = MavlinkStore.isMavlinkConnected
    val armed = MavlinkStore.isArmed
    val enabled = remember { derivedStateOf { connected.value && !armed.value } }
    val values = params.associate { it.name to it.value }
    val selected = stickLayouts.indexOfFirst {
        values["RC_MAP_ROLL"]?.toInt() == it.roll && values["RC_MAP_PITCH"]?.toInt() == it.pitch && values["RC_MAP_THROTTLE"]?.toInt() == it.thr
    }
    val missing = rcSettingParams.filter { it !in values }.toSet()
    val rows = RcSettingsScreen(
        selected, controller, values["COM_RC_OVERRIDE"]?.toInt(), values["COM_RC_LOSS_T"], values["RC_FAILS_THR"]?.toInt(),
        stringResource(R.string.rc_bar_off), enabled as w0.s2_2<*>, missing, values["RC_INPUT_PROTO"]?.toInt(), values["COM_RC_IN_MODE"]?.toInt(),
    )
    Column { rows.invoke(this, currentComposer as w0.i_2, 0) }
}

/** The same status row under the name its restart lambda (feedback2 ContentLambda) calls. */
fun SettingRow(title: String, value: String, disabled: Boolean, composer: w0.i_2, changed: Int) = ParamStatusRow(title, value, disabled, composer, changed)
