package com.seldetec.drtview.mavlink.protocol

import android.net.NetworkCapabilities
import app.telemetry2.TlogUploader
import app.vehicle2.ConfigKeys
import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.Parser
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.service.until
import com.seldetec.drtview.service.withServiceFor
import java.io.File
import java.util.zip.GZIPInputStream
import loopback.ReportServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import sim.MavlinkVehicleSim

/**
 * Telemetry log (jobs 12, 35): an armed flight over MavlinkService's link is recorded into the app's telemetry folder
 * as a tlog of the vehicle's frames; when a validated network comes up, the uploader posts it gzipped with the report
 * token to the log server and marks it sent.
 */
@RunWith(RobolectricTestRunner::class)
class TelemetryLogTest {
    @Test
    fun armedFlightIsRecordedAndUploaded() {
        TelemetryLogger.runningUnitTests = false // the flag the logger has for tests (it records nothing under JUnit)
        // The live session file sits in the temp folder; on a device that is the app's own, here it is this test's (other
        // test JVMs' starts recover "lost" session files from the shared one).
        val tmp = System.getProperty("java.io.tmpdir")
        System.setProperty("java.io.tmpdir", RuntimeEnvironment.getApplication().cacheDir.path)
        try {
            MavlinkVehicleSim(0).use { sim ->
                sim.armed = true
                withServiceFor(sim) {
                    assertTrue(until(20_000) { MavlinkStore.isArmed.value && TelemetryLogger.metrics.value.framesWritten > 0 })
                    sim.armed = false // landed: the uploader waits while a vehicle is armed
                    assertTrue(until(20_000) { !MavlinkStore.isArmed.value })
                }
            }
            // The service's end (MavlinkManager.stop) closed the session; archiving it goes on in the background.
        } finally {
            TelemetryLogger.runningUnitTests = true
            System.setProperty("java.io.tmpdir", tmp)
        }
        val archived = { TelemetryLogger.saveDir.listFiles { f: File -> f.name.endsWith(".mavlink") }.orEmpty() }
        // The vehicle's heartbeats in the tlog, record by record (an 8-byte stamp, then one frame): parsed as one byte
        // stream, a stamp byte that looks like a frame start swallows the records after it.
        val heartbeats = { tlog: File ->
            val bytes = tlog.readBytes()
            var i = 0
            var count = 0
            while (i + 8 < bytes.size) {
                i += 8
                val parser = Parser()
                var frame: MAVLinkPacket? = null
                while (frame == null && i < bytes.size) frame = parser.mavlink_parse_char(bytes[i++].toInt() and 0xFF)
                if (frame?.msgid == 0 && frame.sysid == MavlinkVehicleSim.SYSID) count++
            }
            count
        }
        // Archiving goes on in the background: the one archived tlog, read until it holds the vehicle's heartbeats.
        assertTrue(until(20_000) { (archived().singleOrNull()?.let(heartbeats) ?: 0) > 0 })
        val tlog = archived().single()

        ReportServer().use { server ->
            val base = TlogUploader.manageBase
            TlogUploader.manageBase = server.base()
            ConfigKeys.keyName = "test-token"
            try {
                // The default-network callback StartupTask registers hears of a validated network.
                val caps = ShadowNetworkCapabilities.newInstance()
                shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                TlogUploader.networkCallback.onCapabilitiesChanged(ShadowNetwork.newInstance(4_107), caps)
                assertTrue(until(20_000) { TlogUploader.sentMarkerFor(tlog).exists() })
            } finally {
                TlogUploader.manageBase = base
                ConfigKeys.keyName = ""
            }
            val body = server.tlogs.single()
            val gzip = (0 until body.size - 1).first { body[it] == 0x1f.toByte() && body[it + 1] == 0x8b.toByte() }
            assertArrayEquals(tlog.readBytes(), GZIPInputStream(body.inputStream(gzip, body.size - gzip)).readBytes())
        }
    }
}
