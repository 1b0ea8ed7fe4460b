// Stand-in for usb-serial-for-android's UsbSerialPort: the serial port of a USB adapter, moving bytes
// through the platform UsbDeviceConnection (bulk OUT transfers for writes, queued UsbRequests on the bulk IN
// endpoint for reads), which Robolectric's USB shadows carry to and from a test.
package com.hoho.android.usbserial.driver

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbRequest
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.TimeoutException

class UsbSerialPort internal constructor(val driver: UsbSerialDriver, val portNumber: Int) {
    enum class FlowControl { NONE, RTS_CTS, DTR_DSR, XON_XOFF, XON_XOFF_INLINE }

    val device: UsbDevice get() = driver.device
    private var connection: UsbDeviceConnection? = null
    private var dataInterface: UsbInterface? = null
    private var readEndpoint: UsbEndpoint? = null
    private var writeEndpoint: UsbEndpoint? = null
    private var readRequest: UsbRequest? = null
    var dtr = false
    var rts = false
    var flowControl = FlowControl.NONE
    var baudRate = 0
        private set

    val isOpen: Boolean get() = connection != null

    fun open(connection: UsbDeviceConnection) {
        if (this.connection != null) throw IOException("Already open")
        for (i in 0 until device.interfaceCount) {
            val usbInterface = device.getInterface(i)
            for (e in 0 until usbInterface.endpointCount) {
                val endpoint = usbInterface.getEndpoint(e)
                if (endpoint.type != UsbConstants.USB_ENDPOINT_XFER_BULK) continue
                if (endpoint.direction == UsbConstants.USB_DIR_IN) readEndpoint = readEndpoint ?: endpoint else writeEndpoint = writeEndpoint ?: endpoint
                dataInterface = dataInterface ?: usbInterface
            }
        }
        dataInterface?.let { if (!connection.claimInterface(it, true)) throw IOException("Could not claim data interface") }
        this.connection = connection
    }

    fun close() {
        val open = connection ?: throw IOException("Already closed")
        readRequest?.cancel()
        readRequest?.close()
        readRequest = null
        dataInterface?.let { open.releaseInterface(it) }
        open.close()
        connection = null
    }

    fun setParameters(baudRate: Int, dataBits: Int, stopBits: Int, parity: Int) {
        if (baudRate <= 0) throw IllegalArgumentException("Invalid baud rate: $baudRate")
        if (dataBits !in 5..8) throw IllegalArgumentException("Invalid data bits: $dataBits")
        this.baudRate = baudRate
    }

    /** Bytes read within [timeout] ms (0 = wait), or 0 when none came. */
    fun read(dest: ByteArray, timeout: Int): Int {
        val open = connection ?: throw IOException("Connection closed")
        val request = readRequest ?: UsbRequest().also {
            it.initialize(open, readEndpoint)
            readRequest = it
        }
        val buffer = ByteBuffer.wrap(dest)
        if (!request.queue(buffer)) throw IOException("Queueing USB request failed")
        val done = try {
            if (timeout > 0) open.requestWait(timeout.toLong()) else open.requestWait()
        } catch (e: TimeoutException) {
            request.cancel()
            return 0
        } ?: throw IOException("Waiting for USB request failed")
        return if (done === request) buffer.position() else 0
    }

    fun write(src: ByteArray, timeout: Int) {
        val open = connection ?: throw IOException("Connection closed")
        var offset = 0
        while (offset < src.size) {
            val sent = open.bulkTransfer(writeEndpoint, src, offset, src.size - offset, timeout)
            if (sent <= 0) throw IOException("Error writing ${src.size - offset} bytes at offset $offset of total ${src.size}")
            offset += sent
        }
    }

    companion object {
        const val DATABITS_8 = 8
        const val STOPBITS_1 = 1
        const val STOPBITS_1_5 = 3
        const val STOPBITS_2 = 2
        const val PARITY_NONE = 0
        const val PARITY_ODD = 1
        const val PARITY_EVEN = 2
        const val PARITY_MARK = 3
        const val PARITY_SPACE = 4
    }
}
