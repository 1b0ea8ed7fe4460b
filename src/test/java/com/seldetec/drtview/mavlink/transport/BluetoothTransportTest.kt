package com.seldetec.drtview.mavlink.transport

import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import com.IxbeNex.Parser
import com.IxbeNex.minimal.msg_heartbeat
import java.io.ByteArrayOutputStream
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Bluetooth serial link (job 4): the app's BluetoothTransport opens an RFCOMM socket to the configured address
 * through Robolectric's Bluetooth shadows, writes a MAVLink frame to it and reads the bytes the radio sends back.
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothTransportTest {
    private fun heartbeat(sysid: Int): ByteArray = msg_heartbeat().apply {
        this.sysid = sysid
        compid = 1
        isMavlink2 = true
        type = 2
        autopilot = 12
    }.pack().encodePacket()

    @Test
    fun frameGoesOutOverRfcommAndBytesComeIn() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val transport = BluetoothTransport(context, ConnectionConfig(type = "BLUETOOTH", btAddress = "00:11:22:33:44:55"))
        try {
            transport.connect(scope)
            withTimeout(5_000) { transport.linkState.first { it is LinkState.Connected } }
            val socket = BluetoothTransport::class.java.getDeclaredField("bluetoothSocket")
                .apply { isAccessible = true }.get(transport) as BluetoothSocket

            val out = heartbeat(255)
            // A frame sent as soon as the link is up is taken.
            assertTrue(transport.write(out))
            val deadline = System.currentTimeMillis() + 5_000
            val sink = shadowOf(socket).outputStreamSink
            while (sink.available() < out.size && System.currentTimeMillis() < deadline) Thread.sleep(10)
            val written = ByteArray(out.size)
            assertEquals(out.size, sink.read(written))
            assertArrayEquals("the frame goes out over the socket byte for byte", out, written)

            val received = ByteArrayOutputStream()
            val inFrame = heartbeat(1)
            val reader = launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
                transport.readFlow.collect { received.write(it) }
            }
            shadowOf(socket).inputStreamFeeder.apply { write(inFrame); flush() }
            val until = System.currentTimeMillis() + 5_000
            while (received.size() < inFrame.size && System.currentTimeMillis() < until) Thread.sleep(10)
            reader.cancel()
            val parser = Parser()
            val packet = received.toByteArray().map { parser.mavlink_parse_char(it.toInt() and 0xFF) }.lastOrNull { it != null }
            assertEquals("the vehicle's heartbeat comes in through readFlow", 0, packet?.msgid)
            assertEquals(1, packet?.sysid)
        } finally {
            transport.disconnect()
            scope.cancel()
        }
    }
}
