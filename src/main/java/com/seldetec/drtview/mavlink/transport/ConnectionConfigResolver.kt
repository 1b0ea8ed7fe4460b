/*
 * Turns a connection type plus stored settings into a ConnectionConfig. The type is resolved
 * first, then one branch copies only the fields that transport uses from the snapshot or the
 * caller's arguments.
 */
package com.seldetec.drtview.mavlink.transport

object ConnectionConfigResolver {
    fun buildConfig(
        type: String,
        snapshot: ConnectionSettingsSnapshot,
        bluetoothAddress: String = "",
        usbDeviceId: Int = -1
    ): ConnectionConfig {
        // A blank type falls back to the snapshot's type, and a blank one there falls back to
        // "UDP"; for example, "" with snapshot type "USB" gives "USB".
        val resolvedType = type.ifBlank { snapshot.connectionType.ifBlank { "UDP" } }
        // "UDP" ignores the snapshot and uses a fixed address and ports; an unrecognised type
        // gives a config with only type set.
        return when (resolvedType) {
            "CUSTOM_TCP" -> ConnectionConfig(
                type = "CUSTOM_TCP",
                udpTargetIp = snapshot.udpTargetIp,
                udpTargetPort = snapshot.udpTargetPort
            )
            "UDP" -> ConnectionConfig(
                type = "UDP",
                udpTargetIp = "192.168.144.12",
                udpTargetPort = 19856,
                udpLocalPort = 19856
            )
            "USB" -> ConnectionConfig(
                type = "USB",
                baudRate = snapshot.mavlinkBaudRate,
                usbDeviceId = usbDeviceId
            )
            "UDP_CUSTOM" -> ConnectionConfig(
                type = "UDP_CUSTOM",
                udpTargetIp = snapshot.udpTargetIp,
                udpTargetPort = snapshot.udpTargetPort,
                udpLocalPort = snapshot.udpLocalPort
            )
            "BLUETOOTH" -> ConnectionConfig(
                type = "BLUETOOTH",
                btAddress = bluetoothAddress.ifBlank { snapshot.lastBluetoothAddress }
            )
            else -> ConnectionConfig(type = resolvedType)
        }
    }
}
