package com.seldetec.drtview.mavlink.link.manager

import com.seldetec.drtview.mavlink.link.replay.heartbeatTlog
import com.seldetec.drtview.mavlink.link.replay.startLinkLayer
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
        startLinkLayer()
        val tlog = heartbeatTlog("leave", 0 until 600, 1_000_000L)
        try {
            val link = LinkManager.startLogReplay(tlog.path)!!
            assertTrue(link in LinkManager.linksFlow.value)
            // The link is closed behind LinkManager's back, as MavlinkManager.stop does.
            LinkManager.disconnectLink(link)
            withTimeout(20_000) { while (link in LinkManager.linksFlow.value) delay(10) }
            assertNull(LinkManager.linkForConfig(link.config))
        } finally {
            LinkManager.disconnectAll()
        }
    }
}
