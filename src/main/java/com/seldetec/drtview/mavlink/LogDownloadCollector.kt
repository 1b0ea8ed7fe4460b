package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_log_data
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.onSubscription

class LogDownloadCollector(
  private val manager: LogDownloadManager,
  private val subscribed: CompletableDeferred<Unit>,
  private val txn: VehicleTxn,
  private val logId: Int,
  private val packets: Channel<msg_log_data>
) {
  // Signals `subscribed` once collection of the packet flow has started, then feeds matching LOG_DATA packets into `packets`.
  suspend operator fun invoke(scope: CoroutineScope) {
    // A shared flow never completes, so this suspends until cancelled or the sink throws;
    // `subscribed` fires only once this collector is registered.
    PacketFilterFlow(txn, manager.mavlinkManager.mavlinkPacketFlow.onSubscription { subscribed.complete(Unit) })
      .collect(LogDataCollector(logId, packets))
  }
}
