// Stand-in for usb-serial-for-android's UsbSerialDriver: one USB serial adapter and its ports.
package com.hoho.android.usbserial.driver

import android.hardware.usb.UsbDevice

class UsbSerialDriver(val device: UsbDevice, portCount: Int = 1) {
    val ports: List<UsbSerialPort> = List(portCount) { UsbSerialPort(this, it) }
}
