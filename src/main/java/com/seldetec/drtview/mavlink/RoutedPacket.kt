/*
 * Pairs a received packet with its vehicle, which may be null.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.MAVLinkPacket
import com.seldetec.drtview.mavlink.vehicle.Vehicle

data class RoutedPacket(
    val vehicle: Vehicle?,
    val packet: MAVLinkPacket,
)
