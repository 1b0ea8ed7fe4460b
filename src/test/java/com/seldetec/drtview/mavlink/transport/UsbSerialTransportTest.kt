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

    @Test
    fun frameGoesOutOfThePortAndBytesComeIn() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(cdcAdapter(), true)
        exchangesFrames(UsbSerialTransport(context, 0, ConnectionConfig(type = "USB", baudRate = 57600)),
            { shadowOf(connection(it)).outgoingDataStream }, { t, frame -> shadowOf(connection(t)).writeIncomingData(frame) })
    }

    private fun connection(transport: UsbSerialTransport) = UsbSerialTransport::class.java.getDeclaredField("connection")
        .apply { isAccessible = true }.get(transport) as UsbDeviceConnection
}
