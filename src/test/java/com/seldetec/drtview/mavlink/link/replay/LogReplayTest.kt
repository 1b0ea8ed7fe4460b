package com.seldetec.drtview.mavlink.link.replay

import com.IxbeNex.minimal.msg_heartbeat
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.protocol.MavlinkProtocol
import java.io.DataOutputStream
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tlog replays: LinkManager opens it as a replay link and its frames reach MavlinkProtocol's handlers in order. */
@RunWith(RobolectricTestRunner::class)
class LogReplayTest {
    @Test
    fun tlogFramesReachThePacketHandlers() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        LinkManager.init(scope)
        MavlinkProtocol.init(scope)
        val seqs = Collections.synchronizedList(mutableListOf<Int>())
        val all = CompletableDeferred<Unit>()
        MavlinkProtocol.addPacketHandler { _, packet ->
            if (packet.msgid == msg_heartbeat.MAVLINK_MSG_ID_HEARTBEAT) {
                seqs += packet.seq
                if (seqs.size == 3) all.complete(Unit)
            }
        }
        val tlog = File.createTempFile("replay", ".tlog")
        DataOutputStream(tlog.outputStream()).use { out ->
            for (i in 0 until 3) {
                out.writeLong(1_700_000_000_000_000L + i * 20_000L)
                val packet = msg_heartbeat().pack()
                packet.sysid = 1
                packet.compid = 1
                packet.seq = i
                out.write(packet.encodePacket())
            }
        }
        assertNotNull(LinkManager.startLogReplay(tlog.path))
        withTimeout(5000) { all.await() }
        assertEquals(listOf(0, 1, 2), seqs.toList())
    }
}
