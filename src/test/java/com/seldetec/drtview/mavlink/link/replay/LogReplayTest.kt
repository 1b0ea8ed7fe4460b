package com.seldetec.drtview.mavlink.link.replay

import com.IxbeNex.minimal.msg_heartbeat
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.protocol.MavlinkProtocol
import java.util.Collections
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A tlog replays: LinkManager opens it as a replay link, its frames reach MavlinkProtocol's handlers in order, and the
 * link's counters show the one frame missing from the recording as lost.
 */
@RunWith(RobolectricTestRunner::class)
class LogReplayTest {
    @Test
    fun tlogFramesReachThePacketHandlers() = runBlocking {
        val scope = startLinkLayer()
        val sent = (0..63).filter { it != 10 }
        val seqs = Collections.synchronizedList(mutableListOf<Int>())
        val all = CompletableDeferred<Unit>()
        val handler = MavlinkProtocol.PacketHandler { _, packet ->
            if (packet.msgid == msg_heartbeat.MAVLINK_MSG_ID_HEARTBEAT) {
                seqs += packet.seq
                if (seqs.size == sent.size) all.complete(Unit)
            }
        }
        MavlinkProtocol.addPacketHandler(handler)
        val losses = Collections.synchronizedList(mutableListOf<Long>())
        val statuses = scope.launch { MavlinkProtocol.mavlinkMessageStatus.collect { losses += it.totalLoss } }
        val tlog = heartbeatTlog("replay", sent, 2_000L)
        try {
            assertNotNull(LinkManager.startLogReplay(tlog.path))
            withTimeout(20_000) { all.await() }
            assertEquals(sent, seqs.toList())
            // The counters are published every 31 frames; the ones after the gap count it.
            withTimeout(20_000) { while (1L !in losses) delay(10) }
            assertEquals(1L, losses.last())
        } finally {
            // The handler and the replay link are the app's globals: later tests do not meet them.
            statuses.cancel()
            MavlinkProtocol.removePacketHandler(handler)
            LinkManager.disconnectAll()
        }
    }
}
