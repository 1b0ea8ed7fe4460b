/*
 * Runs one of several unrelated UI actions picked by an integer code, each casting target and
 * argument to the types its branch needs. The casts are unchecked, so a caller must pair each kind
 * with matching objects or the branch throws ClassCastException. A kind with no branch throws
 * IllegalStateException. Most branches return Unit, but kind 12 returns whatever
 * VideoConnectedCheck yields.
 */
package app.home

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui.components.AlertLevel
import app.feedback2.Form
import app.link.ServiceLauncher
import app.vehicle2.MainViewModel
import app.telemetry2.BannerUtils
import app.telemetry2.FeedbackType
import com.seldetec.drtview.R
import com.seldetec.drtview.data.RotorGeometry
import com.seldetec.drtview.data.ServoConfig
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.geo.AddressHit
import com.seldetec.drtview.data.media.MediaEntry
import com.seldetec.drtview.data.parameter.ParameterDiffItem
import com.seldetec.drtview.data.recording.RecordingRootFolder
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.isParamWriteConfirmed
import com.seldetec.drtview.mavlink.transport.LinkFailureCause
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// A group of small callbacks; kind selects which one runs on target and argument
@Suppress("UNCHECKED_CAST")
class ActionDispatcher(val kind: Int, val target: Any?, val argument: Any?) : app.coroutines.flow.NullaryFunction {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as (Any?) -> Any?).invoke(argument)
                Unit
            }
            1 -> {
                val context = target as Context
                val viewModel = argument as MainViewModel
                // The screen is captured before the feedback state changes, and sendResult is
                // cleared before the new bug form is set.
                BannerUtils.captureScreen(context)
                val form = Form(FeedbackType.BUG)
                viewModel.sendResult.value = null
                viewModel.feedbackState.value = form
                Unit
            }
            2 -> {
                val context = target as Context
                // Only the port-in-use cause acts; any other cause leaves the settings and the
                // service untouched.
                when (argument as LinkFailureCause) {
                    LinkFailureCause.SIYI_MK15_PORT_IN_USE -> {
                        // The device type is written before the connection type is read and the
                        // service restarted, so it is already stored when the service starts.
                        SettingsStore.setDeviceType("SIYI_RC7")
                        val connectionType = SettingsStore.connectionType.value
                        ServiceLauncher.startService(
                            context,
                            ServiceLauncher.resolveConfig(connectionType, ""),
                            false,
                            null
                        )
                    }
                }
                Unit
            }
            6 -> {
                // Here target is the alert callback and argument the Context, the reverse of kinds
                // 1 and 2.
                val showAlert = target as (String, AlertLevel) -> Any?
                val context = argument as Context
                SettingsStore.clearRecordingSavePath()
                val message = context.getString(R.string.alert_save_path_changed)
                showAlert(message, AlertLevel.NORMAL)
                Unit
            }
            7 -> {
                (target as (MediaEntry) -> Any?).invoke(argument as MediaEntry)
                Unit
            }
            // This is the only branch whose result is returned instead of Unit.
            12 -> app.video.VideoConnectedCheck(target, argument).invoke()
            15 -> {
                (target as (AddressHit) -> Any?).invoke(argument as AddressHit)
                Unit
            }
            // Same as kinds 0 and 23: target is called with argument unchanged.
            16 -> {
                (target as (Any?) -> Any?).invoke(argument)
                Unit
            }
            17 -> {
                val vehicle = target as Vehicle
                val visible = argument as w0.v0_2<Boolean>
                // The vehicle is selected by its sysId before the Boolean holder is set to false.
                VehicleManager.userSelectVehicle(vehicle.sysId)
                visible.value = false
                Unit
            }
            // Writes target into the holder passed as argument, reversing the roles the other
            // branches give these two values.
            19 -> {
                (argument as w0.v0_2<Any?>).value = target
                Unit
            }
            23 -> {
                (target as (Any?) -> Any?).invoke(argument)
                Unit
            }
            25 -> {
                val onConfirm = target as (List<ParameterDiffItem>) -> Any?
                val items = argument as Iterable<ParameterDiffItem>
                // Only items that are both selected and not blacklisted reach the callback; given
                // items (selected), (selected, blacklisted) and (unselected), just the first is
                // passed.
                onConfirm(items.filter { it.selected && !it.isBlacklisted })
                Unit
            }
            else -> throw IllegalStateException("ActionDispatcher kind $kind")
        }
    }
}
