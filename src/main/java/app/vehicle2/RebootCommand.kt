/*
 * Sends a vehicle reboot with toast feedback, and watches one vehicle's observed snapshot state
 * for safety alerts. watchVehicle suspends for as long as the collection runs. It feeds each
 * emitted value to an AlertCollector, which holds the vehicle, the owner and a
 * BackgroundSafetyPolicy built from that vehicle's sysId.
 */
package app.vehicle2

import app.compose2.SnapshotFlows
import app.map.VehicleSupplier
import app.ui.components.AlertLevel
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.vehicle.BackgroundSafetyPolicy
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import kotlinx.coroutines.flow.Flow

/** Vehicle reboot and the per-vehicle background safety watch, both run for [owner]. */
internal class RebootCommand(
    private val owner: MainViewModel,
) {
    suspend fun watchVehicle(vehicle: Vehicle) {
        val safetyPolicy = BackgroundSafetyPolicy(vehicle.sysId)
        @Suppress("UNCHECKED_CAST")
        (SnapshotFlows.observe(VehicleSupplier(vehicle, 2)) as Flow<pa.f_2>)
            .collect(AlertCollector(vehicle, safetyPolicy, owner))
    }

    /**
     * The "command sent" toast is emitted before the attempt, so a failed send shows it followed
     * by the failure toast.
     */
    suspend fun reboot() {
        owner.toastFlow.emit(
            ShowToastRes(
                resId = R.string.alert_reboot_command_sent,
                level = AlertLevel.NORMAL,
                args = emptyList()
            )
        )
        // The active vehicle is read before sending, so the owner is handed the vehicle that was
        // active when the reboot went out.
        val targetVehicle = VehicleManager.activeVehicleState.value
        val sent = owner.mavlinkManager.rebootVehicle()
        if (sent) {
            // Returning here skips the failure toast; the earlier toast is the only feedback on
            // success.
            owner.onActiveVehicleChanged(targetVehicle)
            return
        }
        owner.toastFlow.emit(
            ShowToastRes(
                resId = R.string.alert_reboot_failed,
                level = AlertLevel.WARNING,
                args = emptyList()
            )
        )
    }
}
