/*
 * Opens a CUSTOM_TCP link from a MavlinkManager to a local ServerSocket and treats the accepted
 * socket as the vehicle. The test writes a sysid-7 heartbeat to that socket every 200 ms. Once
 * VehicleManager reports sysid 7 as the active vehicle, the test reads the same socket until the
 * GCS's own heartbeat arrives. The finally block stops the manager, clears the global LinkManager
 * and VehicleManager state, and cancels the scope, so later tests start clean.
 */
package com.seldetec.drtview.mavlink.link

import app.link.CreateLinkLambda
import com.IxbeNex.Parser
import com.IxbeNex.minimal.msg_heartbeat
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.transport.ConnectionConfig
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A TCP link (job 4): the link MavlinkService makes for a CUSTOM_TCP config connects to the vehicle's TCP port, the
 * vehicle's heartbeats over it make a vehicle, and the GCS heartbeat goes back over the same stream.
 */
@RunWith(RobolectricTestRunner::class)
class TcpLinkTest {
    @Test
    fun vehicleOverTcpIsSeenAndHearsTheGcs() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AndroidLinkPlatform.install(app)
        // LinkManager is global, so links left by other tests are dropped before this one creates
        // its own.
        LinkManager.disconnectAll()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val manager = MavlinkManager(File(app.cacheDir, "param_cache"))
        // Port 0 gives a free ephemeral port. use() closes the server socket after the finally
        // block has run.
        ServerSocket(0).use { server ->
            try {
                manager.start(scope)
                // The TCP address comes from the udpTarget fields: loopback and the server's port.
                val config = ConnectionConfig(type = "CUSTOM_TCP", udpTargetIp = "127.0.0.1", udpTargetPort = server.localPort)
                // The link is created in its own coroutine, so the test can go on to accept() the
                // connection it makes. The !! fails the job if the lambda returns null.
                val linkJob = scope.launch { manager.setLink(CreateLinkLambda(config, 0).invoke(scope)!!) }
                // accept() waits at most 10 s for the link to connect, then throws.
                server.soTimeout = 10_000
                val vehicle = server.accept()
                val heartbeat = msg_heartbeat().apply {
                    sysid = 7
                    compid = 1
                    isMavlink2 = true
                    type = 2
                    autopilot = 12
                }.pack().encodePacket()
                // This loop never ends on its own; cancelling it at the end stops the heartbeats
                // before the socket closes.
                val beats = scope.launch { while (true) { vehicle.getOutputStream().write(heartbeat); delay(200) } }
                // Heartbeats alone must make a vehicle with sysid 7 the active one within 10 s, or
                // withTimeout throws.
                withTimeout(10_000) { while (VehicleManager.activeVehicleFlow.value?.sysId != 7) delay(50) }
                // The GCS answers with its own heartbeat on the same stream.
                val parser = Parser()
                // A read that waits longer than 10 s throws instead of hanging when no GCS
                // heartbeat comes.
                vehicle.soTimeout = 10_000
                val input = vehicle.getInputStream()
                var gcsHeartbeat: com.IxbeNex.MAVLinkPacket? = null
                // Bytes are read one at a time into the parser until a complete frame with msgid 0
                // appears; other frames are skipped.
                while (gcsHeartbeat == null) {
                    parser.mavlink_parse_char(input.read())?.let { if (it.msgid == 0) gcsHeartbeat = it }
                }
                // Wrapping the packet in msg_heartbeat decodes its payload, so the GCS's heartbeat
                // type must be 6.
                assertEquals(6, (msg_heartbeat(gcsHeartbeat!!).type).toInt())
                beats.cancel()
                linkJob.cancel()
                vehicle.close()
            } finally {
                manager.stop()
                LinkManager.disconnectAll()
                VehicleManager.clear()
                scope.cancel()
            }
        }
    }
}
