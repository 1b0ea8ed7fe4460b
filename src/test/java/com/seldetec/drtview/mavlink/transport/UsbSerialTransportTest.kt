package com.seldetec.drtview.mavlink.transport

import android.content.Context
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import com.IxbeNex.MAVLinkPacket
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
 * The USB serial link (issue 7): the app's UsbSerialTransport finds a CDC adapter through the usb-serial stand-in
 * over Robolectric's UsbManager, opens it, writes a MAVLink frame out of the bulk OUT endpoint and reads the bytes
 * that come in on the bulk IN endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class UsbSerialTransportTest {
    private fun cdcAdapter(): UsbDevice {
        val data = UsbInterface(0, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0)
        data.setEndpoints(arrayOf(
            UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
            UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
        ))
        val configuration = UsbConfiguration(1, "serial", 0, 0)
        configuration.setInterfaces(arrayOf(data))
        return UsbDevice.Builder("/dev/bus/usb/001/002", 0x1209, 0x5740, 0, 0, 0, "FC", "Autopilot", "1.0",
            arrayOf(configuration), "1", false, false, false, false, false).build(IUsbSerialReader.Default())
    }

    private fun heartbeat(sysid: Int): ByteArray = msg_heartbeat().apply {
        this.sysid = sysid
        compid = 1
        isMavlink2 = true
        type = 2
        autopilot = 12
    }.pack().encodePacket()

    private fun parse(frame: ByteArray): MAVLinkPacket? {
        val parser = Parser()
        return frame.map { parser.mavlink_parse_char(it.toInt() and 0xFF) }.lastOrNull { it != null }
    }

    @Test
    fun frameGoesOutOfThePortAndBytesComeIn() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        shadowOf(manager).addOrUpdateUsbDevice(cdcAdapter(), true)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val transport = UsbSerialTransport(context, 0, ConnectionConfig(type = "USB", baudRate = 57600))
        try {
            transport.connect(scope)
            withTimeout(5_000) { transport.linkState.first { it is LinkState.Connected } }
            val connection = UsbSerialTransport::class.java.getDeclaredField("connection")
                .apply { isAccessible = true }.get(transport) as UsbDeviceConnection

            val out = heartbeat(255)
            // A frame sent as soon as the link is up is taken.
            assertTrue(transport.write(out))
            val deadline = System.currentTimeMillis() + 5_000
            val sent = shadowOf(connection).outgoingDataStream
            while (sent.available() < out.size && System.currentTimeMillis() < deadline) Thread.sleep(10)
            val written = ByteArray(out.size)
            assertEquals(out.size, sent.read(written))
            assertArrayEquals("the frame reaches the adapter's OUT endpoint byte for byte", out, written)

            val received = ByteArrayOutputStream()
            val inFrame = heartbeat(1)
            val reader = launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
                transport.readFlow.collect { received.write(it) }
            }
            shadowOf(connection).writeIncomingData(inFrame)
            val until = System.currentTimeMillis() + 5_000
            while (received.size() < inFrame.size && System.currentTimeMillis() < until) Thread.sleep(10)
            reader.cancel()
            val packet = parse(received.toByteArray())
            assertEquals("the vehicle's heartbeat comes in through readFlow", 0, packet?.msgid)
            assertEquals(1, packet?.sysid)
        } finally {
            transport.disconnect()
            scope.cancel()
        }
    }
}
