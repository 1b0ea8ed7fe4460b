/*
 * Runs one connected VehicleHarness per test and drives MavlinkManager against its simulated
 * vehicle. The tests cover a full parameter download with a checked write, a two-item mission
 * upload and download, an FTP directory listing and a listing cancelled midway. They also cover
 * the obstacle-distance ring reaching MavlinkStore and UDP forwarding to a local port. Setup seeds
 * three parameters and two log files, then waits for the view model's own parameter load, so each
 * test starts from a settled session.
 */
package com.seldetec.drtview.mavlink

import app.settings2.VehicleHarness
import com.IxbeNex.common.msg_file_transfer_protocol
import com.seldetec.drtview.mavlink.ftp.FtpManager
import com.seldetec.drtview.mavlink.ftp.FtpManager.FtpResult
import com.seldetec.drtview.mavlink.ftp.FtpRequest
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.mission.MissionItem
import com.seldetec.drtview.mavlink.mission.MissionStore
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sim.MavlinkVehicleSim

/** Obstacle data (job 5), parameters (7), missions (8), MAVLink FTP (9) and forwarding (14) through MavlinkManager and LinkManager against the vehicle stand-in. */
@RunWith(RobolectricTestRunner::class)
class VehicleSessionJobsTest {
    private lateinit var harness: VehicleHarness
    private lateinit var sim: MavlinkVehicleSim
    private lateinit var manager: MavlinkManager

    @Before
    fun connect() {
        // Each array holds the parameter value followed by its type number, the same number that
        // setParameterChecked takes.
        harness = VehicleHarness(mapOf(
            "MPC_XY_VEL_MAX" to floatArrayOf(12f, 9f),
            "COM_RC_LOSS_T" to floatArrayOf(0.5f, 9f),
            "SYS_AUTOSTART" to floatArrayOf(4001f, 6f),
        ))
        sim = harness.sim
        // Two files of known sizes give the listing test the names it expects.
        sim.files["/fs/microsd/log/a.ulg"] = ByteArray(10)
        sim.files["/fs/microsd/log/b.ulg"] = ByteArray(20)
        manager = harness.vm.mavlinkManager
        // The view model reads the parameters on connect (on the main looper): done before the manager is driven here.
        kotlinx.coroutines.runBlocking { harness.until { harness.vm.params.value.size == sim.params.size } }
    }

    @After
    fun close() = harness.close()

    @Test
    fun allParametersDownloadAndOneWritesBack() = runBlocking {
        val loaded = withTimeout(20_000) { manager.getAllParameters(null) }
        assertTrue(loaded.resolvedAll)
        assertEquals(sim.params.keys, loaded.parameters.map { it.name }.toSet())
        assertEquals(12f, loaded.parameters.first { it.name == "MPC_XY_VEL_MAX" }.value)

        // setParameterChecked returns the value it reads back. Checking the sim's stored value as
        // well shows the write reached the vehicle.
        assertEquals(8f, withTimeout(10_000) { manager.setParameterChecked("MPC_XY_VEL_MAX", 8f, 9) })
        assertEquals(8f, sim.params["MPC_XY_VEL_MAX"]!![0])
    }

    @Test
    fun twoItemMissionUploadsAndDownloadsEqual() = runBlocking {
        val missions = manager.missionManager!!
        val items = listOf(
            MissionItem(seq = 0, x = 375_000_000, y = 1_270_000_000, z = 30f),
            MissionItem(seq = 1, x = 375_010_000, y = 1_270_010_000, z = 40f),
        )
        // uploadMission reports through a callback, so suspendCancellableCoroutine turns it into
        // an awaited Boolean under the timeout.
        assertTrue(withTimeout(20_000) { suspendCancellableCoroutine { c -> missions.uploadMission(items) { c.resume(it) } } })
        assertEquals(2, sim.mission.size)
        assertEquals(375_010_000, sim.mission[1].x)

        // Clearing the store first makes the comparison below depend on the download, not on what
        // the upload left.
        MissionStore.clearMission()
        assertTrue(withTimeout(20_000) { suspendCancellableCoroutine { c -> missions.downloadMission { c.resume(it) } } })
        assertEquals(items.map { Triple(it.x, it.y, it.z) }, MissionStore.missionItems.value.map { Triple(it.x, it.y, it.z) })
    }

    @Test
    fun ftpDirectoryLists() = runBlocking {
        val result = withTimeout(20_000) { manager.ftpManager.listDirectory("/fs/microsd/log") }
        // The result's text is the assertion message, so a failed listing shows why.
        assertTrue(result.toString(), result is FtpResult.Success)
        val names = (result as FtpResult.Success).data.joinToString()
        assertTrue(names, names.contains("a.ulg") && names.contains("b.ulg"))
    }

    @Test
    fun cancelDuringAListingTakesNoneOfItsReplies() = runBlocking {
        // Replies arrive only through this channel, so the test decides when each one is
        // delivered.
        val replies = Channel<msg_file_transfer_protocol>(Channel.UNLIMITED)
        val sent = LinkedBlockingQueue<FtpRequest>()
        val warnings = java.util.Collections.synchronizedList(mutableListOf<String>())
        // Builds a reply to r with the next sequence number, the same session, and reqOpcode set
        // to r's opcode.
        fun reply(r: FtpRequest, opcode: Int, fill: FtpRequest.() -> Unit = {}) = replies.trySend(msg_file_transfer_protocol().apply {
            payload = FtpRequest(seqNumber = r.seqNumber + 1, session = r.session, opcode = opcode, reqOpcode = r.opcode).apply(fill).toPayload()
        })
        // The vehicle answers ResetSessions and the listing's EOF at once; the first listing reply is sent below.
        val ftp = FtpManager({ m ->
            val r = FtpRequest.fromPayload(m.payload).also(sent::add)
            if (r.opcode == 2) reply(r, 128)
            // Only follow-up reads past offset 0 are answered here, so the first listing read
            // waits for the reply sent by hand.
            if (r.opcode == 3 && r.offset > 0) reply(r, 129) { data[0] = 6; size = 1 }
        }, replies, { 255 }, { 1 }, { 1 }, log = { level, msg -> if (level == "WARN") warnings += msg }, ackTimeoutMs = 1000)
        // The listing runs on IO so this coroutine stays free to watch the outgoing requests.
        val listing = async(Dispatchers.IO) { ftp.listDirectory("/log") }
        // If no such request comes within a 5 s poll, the sequence ends and first throws, failing
        // the test.
        val list = generateSequence { sent.poll(5, TimeUnit.SECONDS) }.first { it.opcode == 3 }
        // The cancel is launched separately so the listing is still waiting on its reply when it
        // starts.
        launch(Dispatchers.IO) { ftp.cancelOperation() }
        generateSequence { sent.poll(5, TimeUnit.SECONDS) }.first { it.opcode == 1 }
        Thread.sleep(100)
        // The reply to the held request goes out only after the cancel's opcode 1 request has been
        // sent.
        reply(list, 128) { fillPath("Fa.ulg\t10") }
        // The listing still completes, with the single entry from the hand-made reply.
        assertEquals(FtpResult.Success(listOf("Fa.ulg\t10")), listing.await())
        assertEquals(emptyList<String>(), warnings.toList())
    }

    @Test
    fun obstacleRingReachesTheStore() = runBlocking {
        // One obstacle 1.5 m ahead, the other sectors clear (UINT16_MAX: nothing measured).
        sim.obstacleCm = IntArray(72) { if (it == 0) 150 else 65535 }
        // Polls every 50 ms until sector 0 reads 150 cm; the timeout fails the test if it never
        // does.
        withTimeout(10_000) { while (MavlinkStore.obstacleRanges.value.firstOrNull() != 150) delay(50) }
        // With 72 sectors, an increment of 5 gives 72 × 5 = 360, one full turn.
        assertEquals(5f, MavlinkStore.obstacleIncrement.value)
        assertEquals(10f, MavlinkStore.obstacleMaxMeters.value)
    }

    @Test
    fun forwardingDeliversPacketsToASecondPort() = runBlocking {
        // Port 0 lets the system pick a free port, which is then handed to the forwarding link.
        DatagramSocket(0).use { receiver ->
            receiver.soTimeout = 10_000
            LinkManager.updateMavlinkForwardingLink(true, "127.0.0.1:${receiver.localPort}")
            // 300 bytes is more than the 280-byte maximum of a MAVLink v2 frame.
            val buffer = ByteArray(300)
            val packet = DatagramPacket(buffer, buffer.size)
            receiver.receive(packet)
            // A MAVLink frame (v2 0xFD or v1 0xFE) arrives on the forwarding port.
            assertTrue((buffer[0].toInt() and 0xFF) == 0xFD || (buffer[0].toInt() and 0xFF) == 0xFE)
            // Forwarding is switched off before the socket closes, so packets stop going to this
            // port.
            LinkManager.updateMavlinkForwardingLink(false, "")
        }
    }
}
