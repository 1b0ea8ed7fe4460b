/*
 * Drives the process-wide RfuManager through the companion handshake and command delivery. attach
 * resets it, installs a sender that records frames into out and feeds a HELLO carrying the test
 * key. The tests then submit commands, echo each recorded frame back as an ACK through
 * handleFrame, and decrypt the joined bodies. Both tests and the @After hold RfuManager.lock.
 */
package com.seldetec.drtview.rfu

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Companion radio (job 19): a reboot goes out as framed, encrypted TUNNEL fragments; the acks deliver it. */
@RunWith(RobolectricTestRunner::class)
class RfuManagerTest {
    // The sender is the app's one global: no later test meets this test's list as the vehicle link.
    @After
    fun detach() = synchronized(RfuManager.lock) { RfuManager.sender = null; RfuManager.resetAll() }

    private val key = ByteArray(32) { (it * 7).toByte() }
    private val out = ArrayList<ByteArray>()

    /**
     * Feeds a single-fragment frame (index 0, last) on the manager's session as if the companion
     * sent it, at time 1000.
     */
    private fun receive(msgType: Int, body: ByteArray, tseq: Int = 9) =
        RfuManager.handleFrame(RfuProtocol.parseFrame(RfuProtocol.buildFrame(RfuManager.SESSION, msgType, tseq, 0, true, body)), 1_000)

    private fun attach() {
        RfuManager.resetAll()
        assertTrue(RfuManager.enabled) // the app start (MainApplication) enables RFU
        RfuManager.sender = { out += it }
        val pubkey = Base64.getEncoder().encodeToString(key)
        // The HELLO's pubkey holds the same 32 bytes the test later decrypts with.
        receive(RfuManager.MSG_HELLO, """{"updater_ver":"1.4","pubkey_b64":"$pubkey","counter_hw":5,"boot_nonce":"bn"}""".toByteArray())
        // Drops any frames sent while handling the HELLO, so out holds only the command's frames.
        out.clear()
    }

    @Test
    fun rebootGoesOutFramedEncryptedAndAcksDeliverIt() = synchronized(RfuManager.lock) {
        attach()
        assertEquals(RfuSendResult.ACCEPTED, RfuManager.submitCommand(RebootCommand("fc"), PostAction.REBOOT))
        // A second submission while the reboot is still being delivered is refused as BUSY.
        assertEquals(RfuSendResult.BUSY, RfuManager.submitWifi("field", "password1"))

        val body = StringBuilder()
        var next = 0
        // out.size is read on every pass because each ACK may add the next fragment to out; the
        // loop ends once an ACK adds nothing.
        while (next < out.size) {
            val frame = RfuProtocol.parseFrame(out[next++])
            assertEquals(RfuManager.MSG_COMMAND, frame.msgType)
            body.append(String(frame.body, Charsets.US_ASCII))
            if (!frame.last) assertEquals(SendPhase.SENDING, RfuStateStore.sendPhase.value)
            RfuManager.handleFrame(RfuProtocol.parseFrame(RfuProtocol.buildFrame(frame.session, RfuManager.MSG_ACK, frame.transportSeq, frame.fragIndex, true, ByteArray(0))), 1_100)
        }
        assertTrue(next > 1)
        // The decoded bytes are read as a 24-byte nonce, 16 bytes skipped at 24..39, then
        // ciphertext; the re-seal output drops its first 16 bytes.
        val sealed = Base64.getDecoder().decode(body.toString())
        // XSalsa20 is a stream cipher: sealing the ciphertext again with the same nonce gives back the plaintext.
        val plain = ChaChaPoly1305.seal(key, sealed.copyOf(24), sealed.copyOfRange(40, sealed.size)).copyOfRange(16, sealed.size - 24)
        val json = RfuProtocol.parseJsonObject(plain)!!
        assertEquals("reboot", json["command_type"].asString)
        assertEquals("fc", json["target"].asString)
        assertEquals(6L, json["_counter"].asLong)
        assertEquals("bn", json["boot_nonce"].asString)

        // After the last ACK the fragment sender is gone and the pending command is resolved with
        // OK.
        assertNull(RfuManager.frameSender)
        assertEquals(DeliveryState.RESOLVED, RfuManager.pendingTracker.current!!.state)
        assertEquals(ResultCode.OK, RfuManager.pendingTracker.current!!.result)
        assertEquals(SendPhase.DELIVERED, RfuStateStore.sendPhase.value)
    }

    @Test
    fun refusedWithoutCompanionOrWithBadWifiInput() = synchronized(RfuManager.lock) {
        RfuManager.resetAll()
        assertTrue(RfuManager.enabled) // the app start (MainApplication) enables RFU
        assertEquals(RfuSendResult.NO_COMPANION, RfuManager.submitCommand(RebootCommand("fc"), PostAction.REBOOT))
        attach()
        // Both are refused as input although the companion is attached: an empty SSID, and a
        // five-character password.
        assertEquals(RfuSendResult.INVALID_WIFI_INPUT, RfuManager.submitWifi("", "password1"))
        assertEquals(RfuSendResult.INVALID_WIFI_INPUT, RfuManager.submitWifi("field", "short"))
    }
}
