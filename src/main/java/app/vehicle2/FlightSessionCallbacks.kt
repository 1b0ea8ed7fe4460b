/*
 * Handles two arm-time callbacks from the flight session. The first checks airspace at the arming
 * position, logs the result as critical and may speak a warning. The second passes a GPS satellite
 * count warning to the view model. Both launch their suspending work in the view model's scope, so
 * the caller is never suspended.
 */
package app.vehicle2

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.telemetry2.AirspaceNames
import app.telemetry2.LocaleHelper
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import com.seldetec.drtview.data.AirspaceManager
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.vehicle.FlightSessionUi
import kotlinx.coroutines.launch

class FlightSessionCallbacks(
    private val vm: MainViewModel
) : FlightSessionUi {

    override fun onArmAirspaceCheck(lat: Double, lng: Double) {
        val matches = AirspaceManager.getAirspaceInfoForLocation(lat, lng)
        // Picks the match whose type has the lowest ordinal; with no matches, nothing is logged or
        // spoken.
        val worst = matches.minByOrNull { it.type.ordinal } ?: return
        val warningText =
            "${LocaleHelper.getLocalizedString(vm.getApplication<Application>(), worst.type.descriptionRes)} ${worst.name}"
        val logLine = matches.joinToString(
            separator = "\n",
            transform = { zone -> zone.name }
        )
        // Zone names as a set, so repeated names collapse into one log key.
        val eventKey = matches.map { zone -> zone.name }.toSet()
        MessageLog.log(
            text = logLine,
            severity = Severity.CRITICAL,
            checkItem = AirspaceNames(eventKey)
        )
        if (SettingsStore.airspaceVoice.value) {
            vm.viewModelScope.launch {
                vm.announceAirspaceWarning(warningText)
            }
        }
    }

    override fun onArmGpsCountWarning(count: Int) {
        vm.viewModelScope.launch {
            vm.warnGpsSatelliteCount(count)
        }
    }
}
