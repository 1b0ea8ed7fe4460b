package app.map

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.tasks.ViewModelTask
import app.vehicle2.MainViewModel
import app.vehicle2.VehicleSessionTask
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.mission.MissionItem
import com.seldetec.drtview.mavlink.mission.MissionStore
import kotlinx.coroutines.launch

/**
 * Zero-argument callback whose behaviour for [viewModel] is selected by [kind]. The mission plan panel
 * (MissionDrawer) builds kinds 27 (download), 28 (apply the default altitude) and 29 (the else branch: add a land
 * item) under the name app.hud.ViewModelAction.
 */
class StateActionCallable(
    val kind: Int,
    val viewModel: MainViewModel,
) : app.coroutines.flow.NullaryFunction {

    /**
     * Action kinds return Unit and query kinds return a value or null, so callers must know which
     * kind they built and cast the result.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Apply the default altitude to the mission
            28 -> {
                MissionStore.applyDefaultAltitude(viewModel.missionAltitudeFlow.value)
                return Unit
            }
            // Download the mission from the vehicle
            27 -> {
                viewModel.connection?.missionManager?.downloadMission(ViewModelCallback(5, viewModel))
                return Unit
            }
            // Read the bundled res/raw/fw_metadata_manifest, or null when it is missing
            25 -> {
            val app = viewModel.getApplication<Application>()
            val resId = app.resources.getIdentifier("fw_metadata_manifest", "raw", app.packageName)
            // getIdentifier returns 0 when no raw resource has this name. use closes the stream
            // even if reading throws.
            if (resId == 0) return null
            return app.resources.openRawResource(resId).use { stream ->
                stream.bufferedReader().readText()
            } }
            // Clear the pending notice
            7 -> {
                viewModel.pendingNotice.value = null
                return Unit
            }
            // Hide the confirmation
            6 -> {
                viewModel.confirmationVisible.value = false
                return Unit
            }
            // Hide the confirmation and launch the session task when a manager exists
            5 -> {
                // Without a manager, nothing changes and the confirmation stays visible.
                if (viewModel.connection != null) {
                    viewModel.confirmationVisible.value = false
                    viewModel.viewModelScope.launch(block = VehicleSessionTask(viewModel, null, 1))
                }
                return Unit
            }
            // Run prearm checks
            4 -> {
                viewModel.connection?.runPrearmChecks()
                return Unit
            }
            3 -> {
                viewModel.viewModelScope.launch(block = ViewModelTask(viewModel, null, 6))
                return Unit
            }
            2 -> {
                viewModel.viewModelScope.launch(block = ViewModelTask(viewModel, null, 7))
                return Unit
            }
            1 -> {
                viewModel.resetVehicleLifecycle(true)
                return Unit
            }
            0 -> {
                viewModel.resetVehicleLifecycle(false)
                return Unit
            }
            // (the kinds of this merged group that nobody constructs are moved aside to StateActionCallableMergedCases.kt)
            // Append a land item after the highest sequence number, at the last item's
            // position or at the vehicle's position when the mission is empty
            else -> {
                val items = MissionStore.missionItems.value
                var nextSeq = 0
                if (items.isNotEmpty()) {
                    // The next seq comes from the highest seq, not the item count. For seq 0, 1
                    // and 4 it is 5. An empty mission gives 0.
                    nextSeq = items.maxOf { it.seq } + 1
                }
                // The position comes from the last item in list order, which need not have the
                // highest seq.
                val lastItem = items.lastOrNull()
                // Item x and y are degrees scaled by 1e7. For example, 473977418 becomes
                // 47.3977418.
                val lat = if (lastItem != null) lastItem.x / 1e7 else MavlinkStore.latitude.value
                val lon = if (lastItem != null) lastItem.y / 1e7 else MavlinkStore.longitude.value
                // If either coordinate is exactly 0.0, nothing is added, even on the equator or
                // the prime meridian.
                if (lat != 0.0 && lon != 0.0) {
                    val land = MissionItem.createLand(nextSeq, lat, lon)
                    MissionStore.addMissionItem(land)
                    // Selection uses the new item's list position, which follows every earlier item.
                    MissionStore.setSelectedItemIndex(items.size)
                }
                return Unit
            }
        }
    }
}
