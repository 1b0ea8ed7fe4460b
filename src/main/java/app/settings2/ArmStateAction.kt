/*
 * Runs one of three actions picked by kind, and every path clears pendingFlag. Kind 0 refreshes
 * mission items. Kind 1 launches ControllerTask 3 only when a log download manager exists. Any
 * other kind launches task 26 when the vehicle reports armed, else task 27 when a mavlink manager
 * exists.
 */
package app.settings2

import app.home.ControllerTask
import app.vehicle2.MainViewModel

import com.seldetec.drtview.mavlink.MavlinkStore

import kotlinx.coroutines.launch

import androidx.lifecycle.viewModelScope

class ArmStateAction(
    private val kind: Int,
    private val pendingFlag: w0.v0_2<Boolean>,
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                pendingFlag.value = false
                viewModel.refreshMissionItems()
            }

            1 -> {
                pendingFlag.value = false
                if (viewModel.logDownloadManager != null) {
                    viewModel.viewModelScope.launch { ControllerTask(viewModel, 3).run() }
                }
            }

            else -> {
                if (MavlinkStore.isArmed().value as Boolean) {
                    viewModel.viewModelScope.launch { ControllerTask(viewModel, 26).run() }
                } else if (viewModel.mavlinkManager != null) {
                    // Only the unarmed path replaces commandJob, cancelling the previous job first
                    // so at most one such task stays tracked.
                    viewModel.commandJob?.cancel()
                    viewModel.commandJob = viewModel.viewModelScope.launch { ControllerTask(viewModel, 27).run() }
                }
                val disarmCompleted = false
                pendingFlag.value = disarmCompleted
            }
        }
    }
}
