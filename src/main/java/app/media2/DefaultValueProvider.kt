/*
 * Picks one of a fixed set of zero-argument reads or actions by the index given at construction,
 * so one class can serve many lambda call sites. Reads return the current settings, telemetry or
 * update-manager values, taken when invoke runs and not when the object is built. Actions cause
 * side effects such as launching a startup job, installing telemetry logging, registering handlers
 * or clearing an actuator test, and then return Unit.
 */
package app.media2

import app.core.AppScope
import app.core.CoreStatus
import app.startup.StartupJob
import app.startup.StartupRegistry
import app.ui.ScreenState
import app.vehicle2.VehicleCallback
import com.seldetec.drtview.data.AirspaceManager
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.parameter.ParameterUpdater
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.protocol.AndroidTelemetryLogging
import com.seldetec.drtview.rfu.RfuManager
import com.seldetec.drtview.rfu.RfuUpdateController
import com.seldetec.drtview.rfu.RfuUpdateHandler
import com.seldetec.drtview.rfu.UnreachableException
import kotlinx.coroutines.launch

/** Value and action lambdas; [index] selects which one [invoke] runs. */
class DefaultValueProvider(val index: Int) : () -> Any? {
    /**
     * Indices 0 through 28 each have their own branch, and any other index, negative ones
     * included, falls to the else branch and returns the auto-update popup setting.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> w0.j_2.static_(true)
            1 -> w0.d1_2(0)
            // Index 2 never returns: it calls w0.k_2.new_ with a message and then throws
            // UnreachableException.
            2 -> {
                w0.k_2.new_("Unexpected call to default provider")
                throw UnreachableException(0)
            }
            3 -> SettingsStore.joystickEnabled.value
            4 -> SettingsStore.deviceType.value
            5 -> SettingsStore.deviceType.value
            6 -> SettingsStore.selectedVideoSourceProfile.value
            7 -> {
                // The launch call returns right away, so this branch gives Unit before StartupJob
                // has run or finished.
                AppScope.scope.launch(block = StartupJob(false, null, null, 1))
                Unit
            }
            8 -> {
                AndroidTelemetryLogging.install()
                Unit
            }
            9 -> {
                RfuUpdateController.handler = RfuUpdateHandler
                Unit
            }
            10 -> {
                StartupRegistry.handler = VehicleCallback(4)
                Unit
            }
            11 -> SettingsStore.gcsSysId.value
            12 -> SettingsStore.isSiyiDevice()
            13 -> {
                MavlinkStore.clearActiveActuatorTest()
                Unit
            }
            14 -> MavlinkStore.isArmed.value
            15 -> {
                // Example: a fresh fix at latitude 0.0 and longitude 10.0 passes the check below,
                // while 0.0, 0.0 returns null even when the data is fresh.
                val latitude = MavlinkStore.latitude.value
                val longitude = MavlinkStore.longitude.value
                // Airspace lookup only for a fresh, non-zero position
                if (MavlinkStore.positionDataFresh.value && (latitude != 0.0 || longitude != 0.0)) {
                    AirspaceManager.airspaceNamesAt(latitude, longitude)
                } else {
                    null
                }
            }
            16 -> {
                ParameterUpdater.primeModelMarkers()
                Unit
            }
            // True when either the virtual joystick or joystick input is on.
            17 -> SettingsStore.showVirtualJoystick.value || SettingsStore.joystickEnabled.value
            18 -> ScreenState.active.value
            19 -> SettingsStore.showVirtualJoystick.value
            20 -> MavlinkStore.isMavlinkConnected.value
            21 -> CoreStatus.current()
            22 -> Pair(MavlinkStore.fcTemperatureC.value, MavlinkStore.isMavlinkConnected.value)
            23 -> {
                val percent = MavlinkStore.batteryPercent.value
                // -1 marks stale battery data
                val shown = if (!MavlinkStore.batteryDataFresh.value) -1 else percent
                // Example: a battery at 72 percent with stale data gives Pair(-1, connected), so
                // -1 takes the place of the level.
                Pair(shown, MavlinkStore.isMavlinkConnected.value)
            }
            24 -> RfuManager.available.value
            25 -> MavlinkStore.gitSha7.value
            26 -> {
                val value = RfuManager.companion.value
                // False when there is no companion, and otherwise true only if it is valid and
                // both its version and serial are non-null and not blank.
                var ready = false
                if (value != null) {
                    val version = value.version
                    val serial = value.serial
                    ready = value.valid && version != null && !version.isBlank() &&
                        serial != null && !serial.isBlank()
                }
                ready
            }
            27 -> {
                val value = RfuManager.companion.value
                // False only when a companion exists and its version is null. Unlike index 26, a
                // blank version counts as true here.
                !(value != null && value.version == null)
            }
            // Indices 4, 5 and 28 all read the same device type value.
            28 -> SettingsStore.deviceType.value
            else -> SettingsStore.showAppAutoUpdatePopup.value
        }
    }
}
