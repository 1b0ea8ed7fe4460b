/*
 * Runs one of several actions on the main view model and the mission store, chosen by caseIndex,
 * when the no-argument invoke is called. Mission edits go to MissionStore. Vehicle-side upload and
 * clear go through the view model's connection and its missionManager, which report completion to
 * a ViewModelCallback. Other kinds reload parameters or hide a dialog, and kinds 27 to 29 are
 * delegated to StateActionCallable with the same index and view model.
 */
package app.hud

import app.map.StateActionCallable
import app.map.ViewModelCallback
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.mission.MissionItem
import com.seldetec.drtview.mavlink.mission.MissionStore
import com.seldetec.drtview.mavlink.mission.MissionUploadBlock
import com.seldetec.drtview.mavlink.mission.MissionUploadPreCheckKt.missionUploadBlock

// Actions on the main view model, selected by index.
open class ViewModelAction(
    val caseIndex: Int,
    val viewModel: MainViewModel,
) : app.coroutines.flow.NullaryFunction {

    private fun _invoke(): Any {
        when (caseIndex) {
            0 -> run {
                val state = MissionStore.missionItems.value
                // The new item's seq is one past the highest existing seq, not the list size. For
                // example, seqs 0, 1 and 4 give 5, and an empty plan gives 0.
                val nextSeq = if (state.isEmpty()) 0 else state.maxOf { element -> element.seq } + 1
                val item = MissionItem.createRTL(
                    nextSeq,
                    MavlinkStore.homeLatitude.value.toDouble(),
                    MavlinkStore.homeLongitude.value.toDouble(),
                )
                MissionStore.addMissionItem(item)
                // state was read before the add, so state.size is the old count: with 3 items
                // before the add, index 3 is selected.
                MissionStore.setSelectedItemIndex(state.size)
            }
            1 -> run {
                val vm = viewModel
                val mgr = vm.connection
                // With no connection these kinds do nothing at all, including no local change.
                if (mgr != null) {
                    val items = MissionStore.missionItems.value
                    // The present pre-check: an armed vehicle flying its mission refuses the upload.
                    val block = missionUploadBlock(
                        items.size,
                        MavlinkStore.isArmed.value,
                        MavlinkStore.flightMode.value,
                    )
                    // A non-null block stops the upload and shows the matching message with true
                    // as the second argument; the when must cover every MissionUploadBlock value.
                    if (block != null) {
                        val messageRes = when (block) {
                            MissionUploadBlock.EMPTY -> R.string.plan_validate_empty
                            MissionUploadBlock.ACTIVE_MISSION -> R.string.plan_upload_pause_first
                        }
                        vm.showSafetyOutput(messageRes, true)
                    } else {
                        mgr.missionManager?.uploadMission(items, ViewModelCallback(7, vm))
                    }
                }
            }
            2 -> run {
                val vm = viewModel
                val mgr = vm.connection
                if (mgr != null) {
                    // The local plan is cleared before the vehicle call, so it is emptied even
                    // when missionManager is null and the vehicle is never asked.
                    MissionStore.clearMission()
                    mgr.missionManager?.clearVehicleMission(ViewModelCallback(6, vm))
                }
            }
            3 -> run {
                MissionStore.applyDefaultSpeed(viewModel.defaultSpeed.value)
            }
            // The plan panel's download (27), apply-default-altitude (28) and add-land (29) are
            // StateActionCallable's kinds of those numbers.
            27, 28, 29 -> StateActionCallable(caseIndex, viewModel).invoke()
            4 -> run {
                viewModel.loadParameters(forceFullReload = true)
            }
            14 -> run {
                viewModel.dialogVisible.value = false
            }
            // (the kinds of this group that nobody constructs are moved aside to ViewModelActionMovedCases.kt)
            else -> run {
                // Any unlisted kind falls back to the same full parameter reload as kind 4.
                viewModel.loadParameters(forceFullReload = true)
            }
        }
        // Every kind, delegated ones included, makes invoke return Unit.
        return Unit
    }

    override fun invoke(): Any {
        return _invoke()
    }
}
