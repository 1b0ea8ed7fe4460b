package kotlinx.coroutines.channels

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import app.hud.HudComponents
import app.hud.SourceSelectAction
import app.video.StreamTransport
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager

/**
 * An R8 lambda group of the app under a library package name: the HUD's drop-down menus' content (ColumnScope,
 * composer, changed). Kind 2: one item per vehicle (HudComponents.VehicleSelector; the active one highlighted); a
 * pick selects that vehicle and closes the menu. Kind 3: one item per video source profile (VideoSourceSelector); a
 * pick selects it and closes the menu (SourceSelectAction mode 0).
 */
class l_2(
    private val items: w0.s2_2<*>,
    private val selected: Any?,
    private val expanded: w0.v0_2<Any?>,
    private val kind: Int,
) : app.coroutines.flow.TernaryFunction {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as w0.i_2
        when (kind) {
            2 -> for (vehicle in items.value as List<Vehicle>) {
                DropdownMenuItem(
                    text = { HudComponents.VehicleItem(vehicle, vehicle.sysId == (selected as Vehicle?)?.sysId, c, 0) },
                    onClick = {
                        VehicleManager.userSelectVehicle(vehicle.sysId)
                        expanded.value = false
                    },
                )
            }
            else -> {
                val current = (selected as w0.s2_2<*>).value as StreamTransport?
                for (profile in items.value as List<StreamTransport>) {
                    val name = profile.protocolName()
                    val pick = SourceSelectAction(profile, expanded as androidx.compose.runtime.MutableState<Any?>, 0)
                    DropdownMenuItem(
                        text = { Text(if (name == current?.protocolName()) "✓ $name" else name) },
                        onClick = { pick() },
                    )
                }
            }
        }
        return Unit
    }
}
