/*
 * Holds the connection settings for a deferred MAVLink start, with optional force and USB device.
 */
package app.vehicle2

import android.hardware.usb.UsbDevice
import com.seldetec.drtview.mavlink.transport.ConnectionConfig

internal data class PendingMavlinkStart(
    val config: ConnectionConfig,
    val force: Boolean = false,
    val usbDevice: UsbDevice? = null,
)
