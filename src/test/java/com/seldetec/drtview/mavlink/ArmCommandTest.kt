package com.seldetec.drtview.mavlink

import app.link.CreateLinkLambda
import com.IxbeNex.enums.MAV_CMD
import com.seldetec.drtview.mavlink.link.AndroidLinkPlatform
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import com.seldetec.drtview.mavlink.transport.ConnectionConfig
import java.io.File
import java.net.DatagramSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sim.MavlinkVehicleSim

/** Commands (job 5): an arm COMMAND_LONG goes out and its COMMAND_ACK, which comes straight back on loopback, completes it. */
@RunWith(RobolectricTestRunner::class)
class ArmCommandTest {
    @Test
    fun armCommandIsAcked() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AndroidLinkPlatform.install(app)
        // Links and vehicles other tests left in the process-wide managers are closed first, and this test's after.
        LinkManager.disconnectAll()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val localPort = DatagramSocket(0).use { it.localPort }
        MavlinkVehicleSim(0).use { sim ->
            sim.setGcs(localPort)
            sim.start()
            val manager = MavlinkManager(File(app.cacheDir, "param_cache"))
            manager.start(scope)
            val config = ConnectionConfig(type = "UDP_CUSTOM", udpTargetIp = "127.0.0.1", udpTargetPort = sim.port(), udpLocalPort = localPort)
            manager.setLink(CreateLinkLambda(config, 0).invoke(scope)!!)
            withTimeout(10_000) { while (VehicleManager.activeVehicleFlow.value?.sysId != MavlinkVehicleSim.SYSID) delay(50) }

            assertTrue(manager.sendCommandLong(MAV_CMD.MAV_CMD_COMPONENT_ARM_DISARM, 1f))
            assertTrue(sim.armed)
            withTimeout(5_000) { while (!MavlinkStore.isArmed.value) delay(50) }
            manager.stop()
            LinkManager.disconnectAll()
            VehicleManager.clear()
        }
        scope.cancel()
    }
}
