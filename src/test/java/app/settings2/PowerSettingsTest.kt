package app.settings2

import android.os.Looper
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavParameter
import com.seldetec.drtview.mavlink.MavlinkStore
import j2.LayoutNode
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Vehicle settings, power (job 33): on the Power tab the voltage-divider calculator turns a multimeter reading into a
 * new BAT1_V_DIV on the vehicle, and the cell count choice writes BAT1_N_CELLS.
 */
@RunWith(RobolectricTestRunner::class)
class PowerSettingsTest {
    @Test
    fun dividerCalculatorAndCellCountReachTheVehicle() = runBlocking {
        val power = mapOf("BAT1_V_DIV" to floatArrayOf(10f, 9f), "BAT1_A_PER_V" to floatArrayOf(36f, 9f),
            "BAT1_N_CELLS" to floatArrayOf(4f, 6f), "BAT1_SOURCE" to floatArrayOf(0f, 6f))
        VehicleHarness(power).use { h ->
            h.vm.parameters.value = power.map { (name, v) -> MavParameter(name, v[0], v[1].toInt()) }
            // The vehicle stand-in reports 16.2 V.
            h.until { MavlinkStore.batteryVoltage.value > 16f }
            SettingsStore.init(h.vm.getApplication())
            val view = vehicleSettings(h.vm, "Power")

            // The multimeter reads 17.82 V where the vehicle says 16.2 V: the divider becomes 10 x 17.82 / 16.2 = 11.
            assertTrue(LayoutNode.typeInto(view.composer, "Measured voltage (V)", "17.82"))
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "Apply").click())
            h.until { abs(h.sim.params["BAT1_V_DIV"]!![0] - 11f) < 1e-3f }

            assertTrue(LayoutNode.clickableWithText(view.composer, "4S").click())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LayoutNode.clickableWithText(view.composer, "6S").click())
            h.until { h.sim.params["BAT1_N_CELLS"]!![0] == 6f }
        }
    }

    /** The power screen's cell colour (PowerScreenKt.cellVoltageColor): three bands, split at 2.0 and 5.0; NaN takes the last. */
    @Test
    fun cellColourBandsSplitAtTwoAndFive() {
        val low = PowerScreenKt.cellVoltageColor(1.99f)
        val middle = PowerScreenKt.cellVoltageColor(2.0f)
        val high = PowerScreenKt.cellVoltageColor(5.0f)
        assertTrue(low != middle && middle != high && low != high)
        assertTrue(PowerScreenKt.cellVoltageColor(4.99f) == middle && PowerScreenKt.cellVoltageColor(Float.NaN) == high)
    }
}
