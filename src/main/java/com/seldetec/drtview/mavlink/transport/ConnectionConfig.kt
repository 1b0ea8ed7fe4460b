/*
 * Holds every parameter a link needs in one immutable value; each transport type reads its own
 * fields and leaves the rest at their defaults.
 */
package com.seldetec.drtview.mavlink.transport

data class ConnectionConfig(
    val type: String = "UNKNOWN",
    val btAddress: String = "",
    val udpTargetIp: String = "",
    val udpTargetPort: Int = 0,
    val udpLocalPort: Int = 0,
    val baudRate: Int = 0,
    val usbDeviceId: Int = -1,
    val dataBits: Int = 8,
    val stopBits: SerialStopBits = SerialStopBits.ONE,
    val parity: SerialParity = SerialParity.NONE,
    val flowControl: SerialFlowControl = SerialFlowControl.NONE,
    val dtr: Boolean = true
) {
    /**
     * Joins all twelve fields with '|', so equal configs give equal keys.
     */
    fun key(): String = "$type|$btAddress|$udpTargetIp|$udpTargetPort|$udpLocalPort|$baudRate|$usbDeviceId|$dataBits|$stopBits|$parity|$flowControl|$dtr"
}
