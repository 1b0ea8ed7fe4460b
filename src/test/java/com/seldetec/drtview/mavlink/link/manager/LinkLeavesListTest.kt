package com.seldetec.drtview.mavlink.link.manager

import com.IxbeNex.minimal.msg_heartbeat
import com.seldetec.drtview.mavlink.protocol.MavlinkProtocol
import java.io.DataOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A link that disconnects by itself (job 4, disconnect): LinkManager's collector hands its Disconnected to
 * onLinkDisconnected, so the link leaves LinkManager's list and its profile no longer maps to it.
 */
@RunWith(RobolectricTestRunner::class)
class LinkLeavesListTest {
    @Test
    fun selfDisconnectedLinkLeavesTheList() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        LinkManager.init(scope)
        MavlinkProtocol.init(scope)
        val tlog = File.createTempFile("leave", ".tlog")
        DataOutputStream(tlog.outputStream()).use { out ->
            for (i in 0 until 600) {
                out.writeLong(1_700_000_000_000_000L + i * 1_000_000L)
                val packet = msg_heartbeat().apply { isMavlink2 = true }.pack()
                packet.sysid = 1
                packet.compid = 1
                packet.seq = i % 256
                out.write(packet.encodePacket())
            }
        }
        try {
            val link = LinkManager.startLogReplay(tlog.path)!!
            assertTrue(link in LinkManager.linksFlow.value)
            // The link is closed behind LinkManager's back, as MavlinkManager.stop does.
            LinkManager.disconnectLink(link)
            withTimeout(5000) { while (link in LinkManager.linksFlow.value) delay(10) }
            assertNull(LinkManager.linkForConfig(link.config))
        } finally {
            LinkManager.disconnectAll()
        }
    }
}
