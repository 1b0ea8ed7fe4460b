package app.gimbal

import app.net.GimbalDevice
import com.seldetec.drtview.mavlink.MavlinkStore
import gimbal.GimbalInput
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.seldetec.drtview.service.withServiceFor
import com.seldetec.drtview.service.until
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sim.MavlinkVehicleSim

/**
 * Gimbal over the MAVLink gimbal manager (job 24): with MavlinkService connected to a vehicle that announces a gimbal
 * manager, a held controller direction goes out as GIMBAL_MANAGER_SET_ATTITUDE rates (50 deg/s) and letting go sends zero.
 */
@RunWith(RobolectricTestRunner::class)
class GimbalMavlinkTest {
    @Test
    fun heldDirectionSendsGimbalManagerRates() {
        MavlinkVehicleSim(0).use { sim ->
            sim.gimbalManager = true
            withServiceFor(sim) {
                assertTrue(until(15_000) { MavlinkStore.mavlinkManagerCore.value != null && MavlinkStore.vehicleGimbalPresent.value })

                GimbalInput.move(GimbalDevice.UP, true)
                assertTrue(until(5_000) { sim.lastGimbalAttitude?.let { abs(it.angular_velocity_y) > 0.8f } == true })
                val move = sim.lastGimbalAttitude!!
                assertEquals(50f * 0.017453292f, abs(move.angular_velocity_y), 1e-4f)
                assertEquals(MavlinkVehicleSim.COMPID.toShort(), move.target_component)

                GimbalInput.move(GimbalDevice.UP, false)
                assertTrue(until(5_000) { sim.lastGimbalAttitude?.angular_velocity_y == 0f })
                GimbalController.reset()
            }
        }
    }
}
