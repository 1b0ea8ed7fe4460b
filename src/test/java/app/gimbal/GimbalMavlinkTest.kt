package app.gimbal

import android.content.Intent
import android.os.Looper
import app.net.GimbalDevice
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.service.MavlinkService
import gimbal.GimbalInput
import java.net.DatagramSocket
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sim.MavlinkVehicleSim

/**
 * Gimbal over the MAVLink gimbal manager (job 24): with MavlinkService connected to a vehicle that announces a gimbal
 * manager, a held controller direction goes out as GIMBAL_MANAGER_SET_ATTITUDE rates (50 deg/s) and letting go sends zero.
 */
@RunWith(RobolectricTestRunner::class)
class GimbalMavlinkTest {
    private fun until(timeoutMs: Long, check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return check()
    }

    @Test
    fun heldDirectionSendsGimbalManagerRates() {
        val app = RuntimeEnvironment.getApplication()
        val localPort = DatagramSocket(0).use { it.localPort }
        MavlinkVehicleSim(0).use { sim ->
            sim.gimbalManager = true
            sim.setGcs(localPort)
            sim.start()
            val intent = Intent(app, MavlinkService::class.java)
                .putExtra("connection_type", "UDP_CUSTOM")
                .putExtra("udp_target_ip", "127.0.0.1")
                .putExtra("udp_target_port", sim.port())
                .putExtra("udp_local_port", localPort)
            val controller = Robolectric.buildService(MavlinkService::class.java, intent).create().startCommand(0, 1)
            assertTrue(until(15_000) { MavlinkStore.mavlinkManagerCore.value != null && MavlinkStore.vehicleGimbalPresent.value })

            GimbalInput.move(GimbalDevice.UP, true)
            assertTrue(until(5_000) { sim.lastGimbalAttitude?.let { abs(it.angular_velocity_y) > 0.8f } == true })
            val move = sim.lastGimbalAttitude!!
            assertEquals(50f * 0.017453292f, abs(move.angular_velocity_y), 1e-4f)
            assertEquals(MavlinkVehicleSim.COMPID.toShort(), move.target_component)

            GimbalInput.move(GimbalDevice.UP, false)
            assertTrue(until(5_000) { sim.lastGimbalAttitude?.angular_velocity_y == 0f })
            GimbalController.reset()
            controller.destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
