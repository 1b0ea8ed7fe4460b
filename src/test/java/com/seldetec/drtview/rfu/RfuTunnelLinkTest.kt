package com.seldetec.drtview.rfu

import com.seldetec.drtview.mavlink.MavlinkStore
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.seldetec.drtview.service.withServiceFor
import com.seldetec.drtview.service.until
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sim.MavlinkVehicleSim

/**
 * Companion radio over the vehicle link (job 19): with MavlinkService connected, the companion's hello arrives as
 * TUNNEL, a reboot command leaves as TUNNEL fragments the vehicle receives, and its acks, sent back the same way,
 * deliver it.
 */
@RunWith(RobolectricTestRunner::class)
class RfuTunnelLinkTest {
    @Test
    fun rebootGoesOutOverTunnelAndAcksComeBack() {
        MavlinkVehicleSim(0).use { sim ->
            // an earlier test's link may have left both set: wait for this service's own
            RfuManager.sender = null
            MavlinkStore.droneSysId.value = 0
            withServiceFor(sim) {
                assertTrue(until(15_000) { MavlinkStore.droneSysId.value == MavlinkVehicleSim.SYSID && RfuManager.sender != null })
                synchronized(RfuManager.lock) { RfuManager.resetAll() }

                val pubkey = Base64.getEncoder().encodeToString(ByteArray(32) { (it * 7).toByte() })
                val hello = """{"updater_ver":"1.4","pubkey_b64":"$pubkey","counter_hw":5,"boot_nonce":"bn"}""".toByteArray()
                // the companion repeats its hello until the app answers (the first may come before the link is up)
                assertTrue(until(5_000) {
                    sim.sendTunnel(RfuProtocol.buildFrame(RfuManager.SESSION, RfuManager.MSG_HELLO, 9, 0, true, hello))
                    RfuManager.available.value
                })

                val sent = synchronized(RfuManager.lock) { RfuManager.submitCommand(RebootCommand("fc"), PostAction.REBOOT) }
                assertEquals(RfuSendResult.ACCEPTED, sent)
                var seen = 0
                var fragments = 0
                assertTrue(until(10_000) {
                    // Each command fragment the vehicle received is acked back over the link, which lets the next one go.
                    while (seen < sim.tunnelFrames.size) {
                        val frame = RfuProtocol.parseFrame(sim.tunnelFrames[seen++])
                        if (frame.msgType != RfuManager.MSG_COMMAND) continue
                        fragments++
                        sim.sendTunnel(RfuProtocol.buildFrame(frame.session, RfuManager.MSG_ACK, frame.transportSeq, frame.fragIndex, true, ByteArray(0)))
                    }
                    RfuStateStore.sendPhase.value == SendPhase.DELIVERED
                })
                assertTrue(fragments > 1)
            }
        }
    }
}
