@file:JvmName("DeviceCommands")

package app.hud

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.MclState

/**
 * The manual-cleaning (MCL) controls of the flight HUD. source is the row the flight screen places (its restart is
 * app.map.OverlayLambda kind 2; hud.FlightControls.Controls holds its body).
 */
fun source(onSetPoint: db.l_2, onReset: db.l_2, onSetParam: db.i_2, onArm: db.d_2, topOffset: Int, composer: w0.i_2, changed: Int) =
    hud.FlightControls.Controls(onSetPoint, onReset, onSetParam, onArm, topOffset, composer, changed)

/**
 * One MCL state row: the state and the vehicle's last MCL message, the set-point button (onSetPoint), the button
 * that opens the tuning prompt (onPrompt) and the assists switch (onAssists gets the new value).
 */
fun setupMclState(
    modifier: k1.k_2, state: MclState?, label: String?, onSetPoint: db.l_2, onPrompt: db.l_2, onSetParam: db.i_2,
    onAssists: db.d_2, composer: w0.i_2, changed: Int
) = mclStateSection(modifier, state, label, onSetPoint, onPrompt, onSetParam, onAssists, composer, changed)

fun mclStateSection(
    modifier: k1.k_2, state: MclState?, label: String?, onSetPoint: db.l_2, onPrompt: db.l_2, onSetParam: db.i_2,
    onAssists: db.d_2, composer: w0.i_2, changed: Int
) {
    Column(modifier as androidx.compose.ui.Modifier) {
        Text(stringResource(R.string.mode_name_mcl) + " · " + (state ?: MclState.IDLE).name)
        if (label != null) Text(label)
        Row {
            TextButton({ onSetPoint.invoke() }) { Text(stringResource(R.string.mcl_set_point)) }
            TextButton({ onPrompt.invoke() }) { Text(stringResource(R.string.mcl_tuning)) }
            val assistsOn = MavlinkStore.mclAssistsOn.value
            Switch(assistsOn, { onAssists.invoke(it) })
        }
    }
}
