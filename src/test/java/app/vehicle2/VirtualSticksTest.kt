package app.vehicle2

import app.settings2.VehicleHarness
import com.seldetec.drtview.data.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Virtual joysticks (job 23): while the on-screen sticks are shown, their (centred) axes go out to the vehicle as
 * MANUAL_CONTROL.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualSticksTest {
    @Test
    fun shownStickSenderReachesTheVehicle() = runBlocking {
        SettingsStore.init(RuntimeEnvironment.getApplication())
        VehicleHarness().use { h ->
            try {
                h.sim.lastManualControl = null
                SettingsStore.toggleVirtualJoystick(true)
                // Centred sticks: throttle at mid (500).
                h.until { h.sim.lastManualControl?.z?.toInt() == 500 }
            } finally {
                SettingsStore.toggleVirtualJoystick(false)
            }
        }
    }
}
