/*
 * Gathers log-entry replies for one vehicle transaction into a map keyed by entry id. A child
 * coroutine collects matching packets and records the latest receive time and the first reported
 * count. Meanwhile the loop below polls that state every 50 ms until the wanted entries are in,
 * the transaction ends or replies stop.
 */
package com.seldetec.drtview.mavlink

import clock.nowMillis
import com.IxbeNex.common.msg_log_entry
import com.seldetec.drtview.data.ULogEntry
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

/**
 * Suspending collect block: the flow is subscribed (once) before
 * [request] fires.
 */
private class CollectLogEntriesBlock(
    private val manager: LogDownloadManager,
    private val txn: VehicleTxn,
    private val request: () -> Unit,
    private val awaited: IntRange?,
    private val numLogs: Ref.IntRef,
    private val into: MutableMap<Int, ULogEntry>,
) {
    suspend fun CoroutineScope.invoke() {
        val lastRxAtMs = Ref.LongRef().apply { element = nowMillis() }
        val job = launch {
            manager.mavlinkManager.mavlinkPacketFlow
                .onSubscription { request() }
                .filter {
                    it.msgid == msg_log_entry.MAVLINK_MSG_ID_LOG_ENTRY &&
                        txn.matches(it)
                }
                .collect { packet ->
                    val msg = msg_log_entry(packet)
                    lastRxAtMs.element = nowMillis()
                    // A negative count means it is still unknown, and only the first reply after
                    // that sets it.
                    if (numLogs.element < 0) {
                        numLogs.element = msg.num_logs
                    }
                    // A reply reporting zero logs carries no real entry, so nothing is stored.
                    if (msg.num_logs > 0) {
                        into[msg.id] = ULogEntry(
                            msg.id, msg.size, msg.time_utc, msg.num_logs
                        )
                    }
                }
        }
        try {
            delay(50L)
            while (txn.isValid) {
                val done = if (awaited != null) {
                    awaited.all { it in into }
                } else {
                    // With a count of 3 this is done once 3 entries are stored; a count of 0
                    // finishes at once, and a negative one never matches.
                    numLogs.element in 0..into.size
                }
                if (done) break
                // Until the first entry arrives we do not know
                // num_logs, so allow the generous first-packet
                // timeout; afterwards the inter-packet timeout.
                val timeoutMs = if (numLogs.element < 0) {
                    3000L
                } else {
                    1000L
                }
                // For example, once the count is known, a gap of 800 ms keeps waiting and a gap of
                // 1200 ms ends the loop.
                if (nowMillis() - lastRxAtMs.element < timeoutMs) {
                    delay(50L)
                    continue
                }
                break
            }
        } finally {
            // Stops the collector so it no longer writes into the map after this returns.
            job.cancel()
        }
    }
}
