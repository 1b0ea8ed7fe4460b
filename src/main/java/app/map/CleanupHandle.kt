/*
 * Tears down one screen's background work when a Compose effect leaves composition. The integer
 * kind given at construction picks the teardown, and every branch acts on the shared MainViewModel
 * or on global stores. Kind 0 stops parameter loading and the comm-loss job. Kind 1 turns off
 * compass streams and the device compass listener. Kind 2 ends the actuator test, kind 3 aborts a
 * running calibration, and any other value closes the console session.
 */
package app.map

import androidx.compose.runtime.DisposableEffectResult
import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.CalibrationStep
import com.seldetec.drtview.mavlink.MavlinkStore
import app.telemetry2.CompassSensor

class CleanupHandle(
    private val kind: Int,
    private val owner: MainViewModel
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> { 
                owner.paramsLoadEnabled = false
                    owner.commLossJob?.cancel()
                    owner.commLossJob = null
                    // The params job is cancelled only while the active flag is set, and the flag
                    // is then cleared so observers see loading as stopped.
                    if (owner.paramsJobActive.value) {
                        owner.paramsJob?.cancel()
                        owner.paramsJob = null
                        owner.paramsJobActive.value = false
                    }
                }
            1 -> { 
                val manager = owner.mavlinkManager
                    // With no manager nothing is sent to the vehicle, but the device sensor
                    // cleanup below still runs.
                    if (manager != null) {
                        manager.setCompassStreams(false)
                    }
                    // Stop listening to the device compass if the listener is registered
                    if (CompassSensor.isRegistered) {
                        val sensorManager = CompassSensor.sensorManager
                        if (sensorManager != null) {
                            sensorManager.unregisterListener(CompassSensor)
                        }
                        // Clearing the flag, the reading and the accuracy (to -1) keeps screens
                        // from showing a stale heading after the listener is gone.
                        CompassSensor.isRegistered = false
                        CompassSensor.reading.value = null
                        CompassSensor.accuracy.value = -1
                    }
                }
            2 -> {
                owner.cancelActuatorTest()
                owner.stopActuatorTest()
            }
            3 -> { 
                val calibrationState = MavlinkStore.calibrationState.value
                    // A non-idle step with no manager leaves the store untouched, so the
                    // calibration state stays non-idle in that case.
                    if (calibrationState.step != CalibrationStep.IDLE) {
                        val calibrationMavlinkManager = owner.mavlinkManager
                        if (calibrationMavlinkManager != null) {
                            calibrationMavlinkManager.stopCalibration()
                            MavlinkStore.resetCalibrationState()
                        }
                    }
                }
            else -> {
                val consoleManager = owner.mavlinkManager
                if (consoleManager != null) {
                    // The console buffer is cleared before the session closes; both steps are
                    // skipped when there is no manager.
                    owner.telemetryPacketRouter.clearConsole()
                    consoleManager.closeConsoleSession()
                }
            }
        }
    }
}
