package hud

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.hud.MclStateBinder
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.vehicle.VehicleManager

/**
 * The flight HUD's MCL row (while the vehicle shows its MCL overlay): MclStateBinder's state row, placed
 * topOffset below the top so it clears the PIP. onSetPoint / onReset are its two commands, onSetParam writes a
 * tuning value, onArm arms or disarms.
 */
object FlightControls {
    fun Controls(onSetPoint: db.l_2, onReset: db.l_2, onSetParam: db.i_2, onArm: db.d_2, topOffset: Int, composer: w0.i_2, changed: Int) {
        val label = VehicleManager.activeVehicleFlow.value?.mclStatusMessage ?: remember { mutableStateOf<String?>(null) }
        // the row's set-point prompt flag (MclStateBinder sets it); the reset command has no place in that row
        val provider = remember { mutableStateOf(false) }
        AnimatedVisibility(MavlinkStore.mclOverlayVisible.value) {
            MclStateBinder(
                topOffset, onSetPoint, onSetParam, onArm, MavlinkStore.mclState as app.compose2.s2_2<*>, label as app.compose2.s2_2<*>,
                provider as w0.v0_2<*>
            ).invoke(j.w_2(), composer, 0)
        }
    }
}
