// Stand-in for usb-serial-for-android's UsbSerialPort: the serial port of a USB adapter, moving bytes
// through the platform UsbDeviceConnection: bulk OUT transfers for writes; for reads a reader thread keeps a
// one-byte UsbRequest queued on the bulk IN endpoint and read() takes what it collected. Robolectric's USB
// shadows carry both to and from a test (writeIncomingData / readOutgoingData).
package com.hoho.android.usbserial.driver

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbRequest
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A class in this stub; the library's UsbSerialPort is an interface implemented by each chip
 * driver.
 */
class UsbSerialPort internal constructor(val driver: UsbSerialDriver, val portNumber: Int) {
    enum class FlowControl { NONE, RTS_CTS, DTR_DSR, XON_XOFF, XON_XOFF_INLINE }

    val device: UsbDevice get() = driver.device
    private var connection: UsbDeviceConnection? = null
    private var dataInterface: UsbInterface? = null
    private var readEndpoint: UsbEndpoint? = null
    private var writeEndpoint: UsbEndpoint? = null
    private var readRequest: UsbRequest? = null
    private var reader: Thread? = null
    private val received = LinkedBlockingQueue<Byte>()
    /**
     * Plain flags here: unlike the library, setting DTR, RTS or flow control sends nothing to the
     * adapter.
     */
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
        val request = UsbRequest()
        request.initialize(connection, readEndpoint)
        readRequest = request
        // This reader drains the adapter even when read is never called; the library's read
        // transfers from the device on each call instead.
        reader = Thread({ readLoop(connection, request) }, "usb-serial-read").apply {
            isDaemon = true
            start()
        }
    }

    private fun readLoop(connection: UsbDeviceConnection, request: UsbRequest) {
        val buffer = ByteBuffer.allocate(1)
        while (this.connection === connection) {
            buffer.clear()
            val done = request.queue(buffer) && connection.requestWait() === request
            if (done && buffer.position() == 1) {
                received.put(buffer.get(0))
            } else {
                try {
                    Thread.sleep(5)
                } catch (e: InterruptedException) {
                    return
                }
            }
        }
    }

    fun close() {
        val open = connection ?: throw IOException("Already closed")
        connection = null
        reader?.interrupt()
        reader = null
        readRequest?.close()
        readRequest = null
        dataInterface?.let { open.releaseInterface(it) }
        open.close()
    }

    /**
     * Stop bits and parity are ignored and nothing reaches the adapter, whereas the library sends
     * these settings to the chip.
     */
    fun setParameters(baudRate: Int, dataBits: Int, stopBits: Int, parity: Int) {
        if (baudRate <= 0) throw IllegalArgumentException("Invalid baud rate: $baudRate")
        if (dataBits !in 5..8) throw IllegalArgumentException("Invalid data bits: $dataBits")
        this.baudRate = baudRate
    }

    /** Bytes read within [timeout] ms (0 = wait for one), or 0 when none came. */
    fun read(dest: ByteArray, timeout: Int): Int {
        if (connection == null) throw IOException("Connection closed")
        val first = (if (timeout > 0) received.poll(timeout.toLong(), TimeUnit.MILLISECONDS) else received.take()) ?: return 0
        dest[0] = first
        var count = 1
        while (count < dest.size) {
            dest[count] = received.poll() ?: break
            count++
        }
        return count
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
