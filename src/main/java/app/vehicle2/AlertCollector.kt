/*
 * Turns each vehicle status sample into spoken alerts. emit unpacks armed state, flight mode and
 * battery level, then asks the safety policy which alerts this sample triggers. It pushes one
 * TtsResource per alert into the view model's alert flow. Whether the vehicle counts as background
 * is judged afresh for every sample, so a change of active vehicle affects the very next sample.
 */
package app.vehicle2

import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.vehicle.BackgroundSafetyPolicy
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import kotlinx.coroutines.flow.FlowCollector

class AlertCollector(
    private val vehicle: Vehicle,
    private val safetyPolicy: BackgroundSafetyPolicy,
    private val alertSink: MainViewModel,
) : FlowCollector<pa.f_2> {
override suspend fun emit(value: pa.f_2) {
        // The sample is VehicleSupplier's triple (kind 2): armed, flight mode, battery percent.
        val armed = value.goto_ as Boolean
        val flightMode = value.this_ as String
        val batteryRemaining = value.break_ as Number
        // toInt truncates, so a battery value of 19.9 becomes 19.
        val batteryPercent = batteryRemaining.toInt()
        // Background means this vehicle is not the active one and is not retired; a retired
        // vehicle never counts as background.
        val background = VehicleManager.activeVehicleState.value != vehicle && !vehicle.isRetired
        for (alert in safetyPolicy.onSample(background, armed, flightMode, batteryPercent)) {
            // Alerts are emitted one at a time, in the order the policy returns them.
            alertSink.alerts.emit(
                when (alert) {
                    is BackgroundSafetyPolicy.Alert.Armed ->
                        if (alert.armed) {
                            TtsResource(R.string.multivehicle_tts_armed, listOf(alert.sysId))
                        } else {
                            TtsResource(R.string.multivehicle_tts_disarmed, listOf(alert.sysId))
                        }

                    is BackgroundSafetyPolicy.Alert.Failsafe ->
                        TtsResource(R.string.multivehicle_tts_failsafe, listOf(alert.sysId, alert.mode))

                    is BackgroundSafetyPolicy.Alert.BatteryLow ->
                        TtsResource(R.string.multivehicle_tts_battery_low, listOf(alert.sysId, alert.percent))

                    is BackgroundSafetyPolicy.Alert.BatteryCritical ->
                        TtsResource(R.string.multivehicle_tts_battery_critical, listOf(alert.sysId, alert.percent))
                },
            )
        }
    }
}
