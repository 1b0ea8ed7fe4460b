/*
 * Plain value of the stored connection settings that ConnectionConfigResolver reads; its defaults
 * equal the fixed "UDP" preset there.
 */
package com.seldetec.drtview.mavlink.transport

data class ConnectionSettingsSnapshot(
    val connectionType: String = "UDP",
    val udpTargetIp: String = "192.168.144.12",
    val udpTargetPort: Int = 19856,
    val udpLocalPort: Int = 19856,
    val mavlinkBaudRate: Int = 57600,
    val lastBluetoothAddress: String = ""
)
