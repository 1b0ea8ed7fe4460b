/*
 * Handles one MavlinkManager callback for a MainViewModel, choosing its work by a fixed case
 * index. A rejected parameter write starts a SuspendTask in the view model's coroutine scope. Any
 * other case writes a localized warning banner to MessageLog. The callback's argument is cast to
 * the type the case expects.
 */
package app.vehicle2

import androidx.lifecycle.viewModelScope
import app.coroutines.flow.UnaryFunction
import app.telemetry2.LocaleHelper
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import animation.SuspendTask
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.ParameterWriteFailure
import kotlinx.coroutines.launch

/** Callbacks from [manager]: case 0 reports a rejected parameter write, otherwise a GCS
 *  system-id collision. Both are ignored unless [manager] is still the owner's current one. */
internal class MavlinkErrorHandler(
    private val owner: MainViewModel,
    private val manager: MavlinkManager,
    private val caseIndex: Int,
) : UnaryFunction {
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The cast runs before the owner check, so an argument of the wrong type throws
                // even when the manager is stale.
                val failure = arg as ParameterWriteFailure
                if (owner.isCurrentManager(manager)) {
                    // The task gets the failure, the owner and case 17, then runs asynchronously;
                    // viewModelScope cancels it when the view model is cleared.
                    owner.viewModelScope.launch(block = SuspendTask(failure, owner, null, 17))
                }
            }
            else -> {
                val sysId = arg as Int
                if (owner.isCurrentManager(manager)) {
                    MessageLog.log(
                        LocaleHelper.getFormattedString(
                            owner.getApplication(),
                            R.string.banner_gcs_sysid_collision,
                            sysId
                        ),
                        severity = Severity.WARNING
                    )
                }
            }
        }
        // Returns Unit for every case, so callers get no result.
        return Unit
    }
}
