/*
 * Adapts a downstream collector into a filter that passes on only some of the values it receives.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_log_data
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only LOG_DATA packets that belong to the given transaction. */
class PacketFilterCollector<T>(
  private val txn: VehicleTxn,
  private val collector: FlowCollector<T>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val packet = value as MAVLinkPacket
    // The message id is tested first, so txn.matches sees only LOG_DATA packets; any other packet
    // is dropped silently.
    if (packet.msgid == msg_log_data.MAVLINK_MSG_ID_LOG_DATA && txn.matches(packet)) {
      collector.emit(value)
    }
  }
}
