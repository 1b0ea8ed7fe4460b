/*
 * Checks a MavlinkTransport in both directions. It connects on a private IO scope and waits up to
 * 20 s for Connected. It writes a heartbeat and reads it back from the caller's device stream,
 * then collects readFlow while feed injects a second heartbeat, and parses what arrived. finally
 * disconnects and cancels the scope even when an assertion fails.
 */
package com.seldetec.drtview.mavlink.transport

import com.IxbeNex.Parser
import com.IxbeNex.minimal.msg_heartbeat
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/**
 * Builds MAVLink 2 heartbeat bytes from component 1; sysid tells the outgoing frame (255) from the
 * incoming one (1).
 */
private fun heartbeat(sysid: Int): ByteArray = msg_heartbeat().apply {
    this.sysid = sysid
    compid = 1
    isMavlink2 = true
    type = 2
    autopilot = 12
}.pack().encodePacket()

/**
 * [transport] connected, both ways through its device: a frame written as soon as the link is up comes out of the
 * device's side ([sent], read once connected) byte for byte, and a vehicle heartbeat the device gives ([feed]) comes in
 * through readFlow.
 */
internal fun <T : MavlinkTransport> exchangesFrames(transport: T, sent: (T) -> InputStream, feed: (T, ByteArray) -> Unit) = runBlocking {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    try {
        transport.connect(scope)
        withTimeout(20_000) { transport.linkState.first { it is LinkState.Connected } }
        val out = heartbeat(255)
        assertTrue(transport.write(out))
        val device = sent(transport)
        val deadline = System.currentTimeMillis() + 20_000
        // Waits until the whole frame is readable or 20 s pass, so one read gets every byte; a
        // short read fails the size check.
        while (device.available() < out.size && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val written = ByteArray(out.size)
        assertEquals(out.size, device.read(written))
        assertArrayEquals("the frame goes out byte for byte", out, written)

        val received = ByteArrayOutputStream()
        val inFrame = heartbeat(1)
        // UNDISPATCHED runs the collector on this thread up to its first suspension, so collecting
        // has begun before feed is called.
        val reader = launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            transport.readFlow.collect { synchronized(received) { received.write(it) } }
        }
        feed(transport, inFrame)
        val until = System.currentTimeMillis() + 20_000
        while (synchronized(received) { received.size() } < inFrame.size && System.currentTimeMillis() < until) Thread.sleep(10)
        reader.cancel()
        val parser = Parser()
        // Parses every byte, masked to 0..255, with one parser and keeps its last non-null packet;
        // msgid 0 is HEARTBEAT.
        val packet = synchronized(received) { received.toByteArray() }.map { parser.mavlink_parse_char(it.toInt() and 0xFF) }.lastOrNull { it != null }
        assertEquals("the vehicle's heartbeat comes in through readFlow", 0, packet?.msgid)
        assertEquals(1, packet?.sysid)
    } finally {
        transport.disconnect()
        scope.cancel()
    }
}
