package com.seldetec.drtview.mavlink

import app.settings2.VehicleHarness
import com.seldetec.drtview.data.AirframeConfig
import com.seldetec.drtview.data.SpinDirection
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The motor layout's airframe (MavlinkStore.airframeConfig): the vehicle's SYS_AUTOSTART reply names a built-in frame,
 * and a frame no built-in matches is laid out from the rotor geometry (CA_ROTORn_*) the parameter download brings.
 */
@RunWith(RobolectricTestRunner::class)
class AirframeFromParamsTest {
    @Test
    fun sysAutostartThenRotorGeometrySetTheAirframe() = runBlocking {
        VehicleHarness(mapOf("SYS_AUTOSTART" to floatArrayOf(6001f, 6f))).use { h ->
            h.vm.mavlinkManager.requestParameter("SYS_AUTOSTART")
            h.until { MavlinkStore.airframeConfig.value == AirframeConfig.HexacopterX }

            // A frame no built-in matches: the parameter download's CA_ROTOR* geometry lays it out.
            h.sim.params["SYS_AUTOSTART"] = floatArrayOf(4901f, 6f)
            h.sim.params["CA_ROTOR_COUNT"] = floatArrayOf(3f, 6f)
            listOf(1f to 0f, -0.5f to 0.87f, -0.5f to -0.87f).forEachIndexed { i, (px, py) ->
                h.sim.params["CA_ROTOR${i}_PX"] = floatArrayOf(px, 9f)
                h.sim.params["CA_ROTOR${i}_PY"] = floatArrayOf(py, 9f)
            }
            h.vm.loadParameters(forceFullReload = true)
            h.until { MavlinkStore.airframeConfig.value?.motorCount == 3 }
            val custom = MavlinkStore.airframeConfig.value!!
            assertEquals(3, custom.motorCount)
            assertEquals("Front", custom.motors[0].label)
        }
    }

    @Test
    fun quadPlusSpinsAlternateAroundTheFrame() {
        // Front, Right, Rear, Left: neighbours turn against each other.
        val spins = AirframeConfig.fromAutostart(4002)!!.motors.map { it.spinDirection }
        assertEquals(listOf(SpinDirection.CW, SpinDirection.CCW, SpinDirection.CW, SpinDirection.CCW), spins)
    }
}
