/*
 * Filters a packet flow for each collection by routing every upstream packet through
 * PacketFilterCollector for the given transaction.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.MAVLinkPacket
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PacketFilterFlow(
  private val txn: VehicleTxn,
  private val flow: Flow<MAVLinkPacket>
) : Flow<MAVLinkPacket> {
  override suspend fun collect(
    collector: FlowCollector<MAVLinkPacket>
  ) {
    // Upstream is collected only when this flow is.
    flow.collect(PacketFilterCollector(txn, collector))
  }
}
