package app.tasks

import android.app.Application
import app.ui.components.AlertLevel
import app.vehicle2.MainViewModel
import app.vehicle2.ShowToastRes
import com.seldetec.drtview.R
import com.seldetec.drtview.data.parameter.ParameterUpdater
import com.seldetec.drtview.data.parameter.UpdateInfo
import com.seldetec.drtview.data.parameter.UpdateResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The app's merged coroutine blocks launched from its callbacks; [kind] selects the body. Kind 13 writes the offered
 * server parameter update (app.saveable.ActionLambda 1, the update warning's confirm) with [progress] as the step
 * callback, then clears the offer, raises the reboot alert when one of its parameters needs it, and tells the result.
 */
class CoroutineBlock(
    @JvmField val application: Application,
    @JvmField val viewModel: MainViewModel,
    @JvmField val info: UpdateInfo,
    @JvmField val progress: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> {
                val result = ParameterUpdater.applyUpdate(application, viewModel.mavlinkManager, info, progress as (String, Float) -> Unit)
                viewModel.updateInfo.value = null
                if (result == UpdateResult.SuccessWithRebootRequired) viewModel.rebootRequired.value = true
                val failed = result == UpdateResult.Failure
                val message = if (failed) R.string.alert_param_update_failed else R.string.alert_param_update_success
                viewModel.uiEvents.emit(ShowToastRes(message, if (failed) AlertLevel.WARNING else AlertLevel.NORMAL, emptyList()))
            }
            else -> throw IllegalStateException("CoroutineBlock kind $kind")
        }
    }
}
