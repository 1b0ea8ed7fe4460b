/*
 * Runs one of several actions chosen by an integer kind. The caller builds an ActionDispatcher
 * with a kind and a MainViewModel, then calls invoke with a value whose type that kind fixes. Most
 * kinds pass the value on to the view model, its connection or MissionStore and return Unit. Kind
 * 9 loads raw resource bytes and kind 10 builds a label, so these two return data.
 */
package app.map

import android.app.Application
import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewModelScope
import com.seldetec.drtview.R
import com.seldetec.drtview.data.AirspaceManager
import com.seldetec.drtview.mavlink.InitialConnectStep
import com.seldetec.drtview.mavlink.mission.MissionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.telemetry2.LocaleHelper
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import app.vehicle2.MainViewModel

/** Callbacks bound to [viewModel]; [kind] selects which one this instance performs. */
class ActionDispatcher(val kind: Int, val viewModel: MainViewModel) : app.coroutines.flow.UnaryFunction {

    /**
     * The type of value depends on kind, and a mismatch throws ClassCastException. Commands return
     * Unit, 9 a ByteArray or null, and 10 a String.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            viewModel.applyFlightMode(value as String)
            Unit
        }
        1 -> {
            val armed = value as Boolean
            // Arming and disarming run in viewModelScope, so invoke returns before the command
            // finishes. When connection is null, nothing is sent.
            viewModel.viewModelScope.launch {
                if (armed) viewModel.connection?.armVehicle()
                else viewModel.connection?.disarmVehicle()
            }
            Unit
        }
        3 -> {
            viewModel.connection?.requestParameter(value as String)
            Unit
        }
        4 -> {
            viewModel.connection?.discardActuatorTestCommands(value as Int)
            Unit
        }
        5 -> {
            val ok = value as Boolean
            // Kinds 5, 6 and 7 work the same way: the Boolean picks the success or the failure
            // string, and is also passed on as the second argument.
            viewModel.showSafetyOutput(
                if (ok) R.string.plan_download_success else R.string.plan_download_fail,
                ok,
            )
            Unit
        }
        6 -> {
            val ok = value as Boolean
            viewModel.showSafetyOutput(
                if (ok) R.string.plan_clear_success else R.string.plan_clear_fail,
                ok,
            )
            Unit
        }
        7 -> {
            val ok = value as Boolean
            viewModel.showSafetyOutput(
                if (ok) R.string.plan_upload_success else R.string.plan_upload_fail,
                ok,
            )
            Unit
        }
        9 -> {
            val application: Context = viewModel.getApplication<Application>()
            // Only the text before the last dot names the resource, so "intro.mp3" looks up
            // "intro". A name with no dot is used whole.
            val name = (value as String).substringBeforeLast('.')
            val id = application.resources.getIdentifier(name, "raw", application.packageName)
            // getIdentifier gives 0 when no raw resource has that name, and the result is then
            // null. Otherwise use closes the stream once all the bytes are read.
            if (id != 0) application.resources.openRawResource(id).use { it.readBytes() }
            else null
        }
        10 -> {
            // The label is the localized type description followed by the name in parentheses. For
            // example, a description "Restricted" and a name "Zone A" give "Restricted (Zone A)".
            val info = value as AirspaceManager.AirspaceInfo
            "${LocaleHelper.getString(viewModel.getApplication<Application>(), info.type.descriptionRes)} (${info.name})"
        }
        11 -> {
            val mode = value as String
            viewModel.viewModelScope.launch {
                // viewModel.armed is read when the coroutine runs, not when invoke is called.
                viewModel.announceState(PilotAnnouncements.Flight(
                    armed = viewModel.armed.value, mode = mode
                ))
            }
            Unit
        }
        12 -> {
            val mode = value as String
            viewModel.viewModelScope.launch {
                // Unlike kind 11, this kind announces an empty mode as null.
                viewModel.announceState(PilotAnnouncements.Flight(
                    armed = viewModel.armed.value, mode = mode.ifEmpty { null }
                ))
            }
            Unit
        }
        13 -> {
            // The new default is written before MissionStore is notified. Kind 14 does the same
            // for speed.
            viewModel.defaultAltitude.value = value as Float
            MissionStore.onDefaultAltitudeChanged()
            Unit
        }
        14 -> {
            viewModel.defaultSpeed.value = value as Float
            MissionStore.onDefaultSpeedChanged()
            Unit
        }
        15 -> {
            MissionStore.deleteMissionItem(value as Int)
            Unit
        }
        // The other kinds of this group have no caller in the program (moved aside to ActionDispatcherMergedCases.kt).
        else -> throw IllegalArgumentException("ActionDispatcher kind $kind")
    }
}
