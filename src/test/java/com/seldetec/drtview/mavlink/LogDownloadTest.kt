package com.seldetec.drtview.mavlink

import app.link.CreateLinkLambda
import com.seldetec.drtview.data.LogDownloadState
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
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sim.MavlinkVehicleSim

/** Onboard logs (job 10): the vehicle's log list comes in over LOG_ENTRY and one log downloads to a file with its exact bytes. */
@RunWith(RobolectricTestRunner::class)
class LogDownloadTest {
    @Test
    fun logEntryDownloadsToFile() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AndroidLinkPlatform.install(app)
        // Links and vehicles other tests left in the process-wide managers are closed first, and this test's after.
        LinkManager.disconnectAll()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val localPort = DatagramSocket(0).use { it.localPort }
        val log = ByteArray(5000) { (it * 7).toByte() }
        MavlinkVehicleSim(0).use { sim ->
            sim.logs.add(log)
            sim.setGcs(localPort)
            sim.start()
            val manager = MavlinkManager(File(app.cacheDir, "param_cache"))
            manager.start(scope)
            val config = ConnectionConfig(type = "UDP_CUSTOM", udpTargetIp = "127.0.0.1", udpTargetPort = sim.port(), udpLocalPort = localPort)
            manager.setLink(CreateLinkLambda(config, 0).invoke(scope)!!)
            withTimeout(10_000) { while (VehicleManager.activeVehicleFlow.value?.sysId != MavlinkVehicleSim.SYSID) delay(50) }

            val logs = LogDownloadManager(manager) { }
            logs.refreshLogList()
            // The stand-in holds a log of its own besides this one.
            assertEquals(sim.logs.size, logs.entries.value.size)
            val entry = logs.entries.value.single { it.size == log.size.toLong() }
            val dir = File(app.cacheDir, "logs").apply { mkdirs() }
            logs.startDownloadQueue(listOf(entry.id), DirectoryLogDownloadSink(dir), scope)
            withTimeout(20_000) { while (logs.queueResult.value == null) delay(50) }
            val files = dir.listFiles()!!
            assertEquals(1, files.size)
            assertArrayEquals(log, files[0].readBytes())
            assertEquals(LogDownloadState.IDLE, logs.state.value)
            manager.stop()
            LinkManager.disconnectAll()
            VehicleManager.clear()
        }
        scope.cancel()
    }
}
