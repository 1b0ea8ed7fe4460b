package app.vehicle2

import androidx.lifecycle.viewModelScope
import app.settings2.VehicleHarness
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import com.seldetec.drtview.mavlink.MavlinkStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Vehicle notices into banners (job 11): the autopilot's temperature raises a critical banner, and a battery below
 * 80 % when the app meets the vehicle raises the low-charge banner.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleBannersTest {
    private fun banner(tag: String) = MessageLog.banners.value.firstOrNull { it.tag == tag }

    @After
    fun dropBanners() {
        MessageLog.banners.value = MessageLog.banners.value.filter { it.tag != "fc_temp" && it.tag != "battery_low_charge" }
    }

    @Test
    fun hotAutopilotRaisesACriticalBanner() = runBlocking {
        VehicleHarness().use { h ->
            h.sim.imuTemperature = 8800 // 88 degC
            h.until { banner("fc_temp")?.severity == Severity.CRITICAL }
        }
    }

    @Test
    fun lowChargeAtConnectRaisesABanner() = runBlocking {
        VehicleHarness().use { h ->
            h.sim.batteryRemaining = 60
            h.until { MavlinkStore.batteryPercent.value == 60 }
            // The app's view model starts (MainActivity makes one) while the vehicle reports 60 %.
            val vm = MainViewModel(RuntimeEnvironment.getApplication())
            try {
                h.until { banner("battery_low_charge") != null }
            } finally {
                vm.viewModelScope.cancel()
            }
        }
    }
}
