package com.seldetec.drtview.mavlink

import app.link.CreateLinkLambda
import com.seldetec.drtview.mavlink.link.AndroidLinkPlatform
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sim.MavlinkVehicleSim

/** Connection (job 4): a custom-UDP link to the vehicle stand-in; its heartbeat gives MavlinkStore a vehicle with mode and armed state. */
@RunWith(RobolectricTestRunner::class)
class VehicleLinkTest {
    @Test
    fun heartbeatMakesVehicleWithModeAndArmedState() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AndroidLinkPlatform.install(app)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val localPort = DatagramSocket(0).use { it.localPort }
        MavlinkVehicleSim(0).use { sim ->
            sim.armed = true
            // The vehicle sends to the GCS port it is set up with, as a drone does before it hears a GCS heartbeat.
            sim.setGcs(localPort)
            sim.start()
            val manager = MavlinkManager(File(app.cacheDir, "param_cache"))
            manager.start(scope)
            // As MavlinkService.startConnection joins them: the link comes from CreateLinkLambda, then the manager takes it.
            val config = ConnectionConfig(type = "UDP_CUSTOM", udpTargetIp = "127.0.0.1", udpTargetPort = sim.port(), udpLocalPort = localPort)
            val link = CreateLinkLambda(config, 0).invoke(scope)
            assertNotNull(link)
            manager.setLink(link!!)
            withTimeout(10_000) { while (!MavlinkStore.isArmed.value) delay(50) }
            assertEquals(MavlinkVehicleSim.SYSID, MavlinkStore.droneSysId.value)
            assertEquals("Position", MavlinkStore.flightMode.value)
            manager.stop()
        }
        scope.cancel()
    }
}
