package app.settings2

import android.os.Looper
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavParameter
import j2.LayoutNode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Vehicle settings, rates (job 33, the DRTQ tab): on the Rates tab a new roll/pitch max rate shows in the curve's
 * readout as a draft and, applied, reaches the vehicle as both MC_ACRO_R_MAX and MC_ACRO_P_MAX.
 */
@RunWith(RobolectricTestRunner::class)
class RateSettingsTest {
    @Test
    fun maxRateEditIsAppliedToBothAxesOfTheVehicle() = runBlocking {
        val rates = mapOf("MC_ACRO_R_MAX" to floatArrayOf(100f, 9f), "MC_ACRO_P_MAX" to floatArrayOf(100f, 9f),
            "MC_ACRO_EXPO" to floatArrayOf(0f, 9f), "MC_ACRO_SUPEXPO" to floatArrayOf(0f, 9f))
        VehicleHarness(rates).use { h ->
            h.vm.parameters.value = rates.map { (name, v) -> MavParameter(name, v[0], v[1].toInt()) }
            SettingsStore.init(h.vm.getApplication())
            val view = vehicleSettings(h.vm, "Rates")
            assertTrue(LayoutNode.typeInto(view.composer, "Max rate (deg/s)", "450"))
            shadowOf(Looper.getMainLooper()).idle()
            // No expo: the draft curve is linear, 25 % of the stick gives a quarter of the new max rate.
            assertTrue(LayoutNode.texts(view.composer).toString(), "25%: 112 deg/s · 50%: 225 deg/s · 100%: 450 deg/s" in LayoutNode.texts(view.composer))
            assertTrue(LayoutNode.clickableWithText(view.composer, "Apply").click())
            h.until { h.sim.params["MC_ACRO_R_MAX"]!![0] == 450f && h.sim.params["MC_ACRO_P_MAX"]!![0] == 450f }
        }
    }
}
