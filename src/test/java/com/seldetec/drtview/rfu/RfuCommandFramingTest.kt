package com.seldetec.drtview.rfu

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import transport.Transport

/** Companion radio (job 19): a reboot command is sealed, Base64-encoded and split into TUNNEL frames of one transfer. */
class RfuCommandFramingTest {
    @Test
    fun rebootIsEncryptedAndFramed() {
        val key = ByteArray(32) { (it * 7).toByte() }
        val payload = SecureCommandEncoder.encodeCommand(key, RebootCommand("fc"), "req-1", "tok-1", "bn", 6L)
        val out = ArrayList<ByteArray>()
        val transport = Transport { out += it }
        val sender = FragmentedSender(transport, 1, 1, payload.toByteArray(Charsets.US_ASCII)) { 41 }
        sender.send(1_000L)

        assertEquals(1, out.size)
        assertTrue(transport.inFlight.containsKey(AckKey(1, 1, 41, 0)))
        val frames = sender.chunks.map { RfuProtocol.parseFrame(it as ByteArray) }
        assertTrue(frames.size > 1 && frames.all { it.transportSeq == 41 } && frames.last().last)
        assertEquals(frames.indices.toList(), frames.map { it.fragIndex })

        val sealed = Base64.getDecoder().decode(frames.joinToString("") { String(it.body, Charsets.US_ASCII) })
        // XSalsa20 is a stream cipher: sealing the ciphertext again with the same nonce gives back the plaintext.
        val plain = ChaChaPoly1305.seal(key, sealed.copyOf(24), sealed.copyOfRange(40, sealed.size)).copyOfRange(16, sealed.size - 24)
        assertEquals(
            """{"_counter":6,"action":"reboot","boot_nonce":"bn","command_type":"reboot","request_id":"req-1","retry_token":"tok-1","target":"fc","v":1}""",
            String(plain, Charsets.UTF_8),
        )
        assertTrue(transport.acked(AckKey(1, 1, 41, 0)))
    }
}
