package app.map

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.tasks.ViewModelTask
import app.vehicle2.MainViewModel
import app.vehicle2.VehicleSessionTask
import kotlinx.coroutines.launch

/**
 * Zero-argument callback whose behaviour for [viewModel] is selected by [kind].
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
            // Read the bundled res/raw/fw_metadata_manifest, or null when it is missing
            25 -> {
            val app = viewModel.getApplication<Application>()
            val resId = app.resources.getIdentifier("fw_metadata_manifest", "raw", app.packageName)
            // getIdentifier returns 0 when no raw resource has this name. use closes the stream
            // even if reading throws.
            if (resId == 0) return null
            return app.resources.openRawResource(resId).use { stream ->
                stream.bufferedReader().readLines()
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
                if (viewModel.mavlinkManager != null) {
                    viewModel.confirmationVisible.value = false
                    viewModel.viewModelScope.launch(block = VehicleSessionTask(viewModel, null, 1))
                }
                return Unit
            }
            // Run prearm checks
            4 -> {
                viewModel.mavlinkManager?.runPrearmChecks()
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
            // the other kinds of this merged group have no caller (moved aside to StateActionCallableMergedCases.kt)
            else -> throw IllegalArgumentException("StateActionCallable kind $kind")
        }
    }
}
