package app.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import app.accessory.AoaConnectionClient
import app.usb.UsbChecker
import com.selrevio.imagetransmission.connection.ConnectionManager
import com.selrevio.imagetransmission.log.Logcat
import usb.serial.UsbSerialConnectionClient

/**
 * The camera SDK's USB attach/detach receiver, registered by ConnectionManager: kind 5 of the R8-merged
 * MultiReceiver (moved here; that kind hands on to this class).
 */
class UsbAttachReceiver(val target: ConnectionManager) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val connectionManager = target
        val r3 = intent.action
        Logcat.d("ConnectionManager", "action: $r3")
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED == r3) {
            // The extra may be null, and it is passed on as is.
            connectionManager.handleUsbDeviceAttached(intent.getParcelableExtra<UsbDevice>("device"))
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED == r3) {
            val usbDevice = intent.getParcelableExtra<UsbDevice>("device")
            // Unsupported devices are ignored entirely, including the listener callback
            // below.
            if (UsbChecker.isValidDevice(usbDevice)) {
                val connectionClient = connectionManager.connectionClient
                // A client of the wrong type only logs a warning, and the listener is
                // still told about the disconnect.
                if (connectionClient == null || connectionClient !is UsbSerialConnectionClient) {
                    Logcat.w("ConnectionManager", "mConnectionManager(" + connectionManager.connectionClient + ") is invalid type")
                } else {
                    connectionClient.detach(usbDevice)
                }
                // Device detaches report 0 to the listener, and accessory detaches report
                // 1.
                connectionManager.connectionListener?.let { connectionListener -> connectionListener.onDisconnected(0)
                }
            }
        } else if ("android.hardware.usb.action.USB_ACCESSORY_DETACHED" == r3) {
            val usbAccessory = intent.getParcelableExtra<UsbAccessory>("accessory")
            if (UsbChecker.isValidAccessory(usbAccessory)) {
                val connectionClient2 = connectionManager.connectionClient
                if (connectionClient2 == null || connectionClient2 !is AoaConnectionClient) {
                    Logcat.w("ConnectionManager", "mConnectionManager(" + connectionManager.connectionClient + ") is invalid type")
                } else {
                    connectionClient2.detach(usbAccessory)
                }
            } else {
                Logcat.d("ConnectionManager", "onAoaDetached, invalid accessory: $usbAccessory")
            }
            // Unlike the device case, the listener is told about every accessory detach,
            // supported or not.
            connectionManager.connectionListener?.let { connectionListener2 -> connectionListener2.onDisconnected(1)
            }
        } else if ("android.hardware.usb.action.USB_ACCESSORY_ATTACHED" == r3) {
            connectionManager.handleAoaAttached(intent.getParcelableExtra<UsbAccessory>("accessory"))
        }
    }
}
