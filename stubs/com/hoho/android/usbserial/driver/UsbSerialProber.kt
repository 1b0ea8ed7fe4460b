// Stand-in for usb-serial-for-android's UsbSerialProber: the attached devices that are USB serial adapters,
// by vendor (FTDI, Silicon Labs CP210x, WCH CH34x, Prolific) or by a CDC interface (flight controllers).
package com.hoho.android.usbserial.driver

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

class UsbSerialProber private constructor() {
    fun probeDevice(device: UsbDevice): UsbSerialDriver? {
        if (device.vendorId in SERIAL_VENDORS) return UsbSerialDriver(device)
        val cdc = (0 until device.interfaceCount).any {
            val usbClass = device.getInterface(it).interfaceClass
            usbClass == UsbConstants.USB_CLASS_COMM || usbClass == UsbConstants.USB_CLASS_CDC_DATA
        }
        return if (cdc || device.deviceClass == UsbConstants.USB_CLASS_COMM) UsbSerialDriver(device) else null
    }

    fun findAllDrivers(manager: UsbManager): List<UsbSerialDriver> = manager.deviceList.values.mapNotNull(::probeDevice)

    companion object {
        private val SERIAL_VENDORS = setOf(0x0403, 0x10C4, 0x1A86, 0x067B)

        @JvmStatic
        fun getDefaultProber(): UsbSerialProber = UsbSerialProber()
    }
}
