/*
 * Forwards log-data packets whose id equals logId into a channel and drops all others; send
 * suspends the upstream flow while the channel has no room.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_log_data
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal class LogDataCollector(
    private val logId: Int,
    private val packets: Channel<msg_log_data>,
) : FlowCollector<MAVLinkPacket> {
    override suspend fun emit(value: MAVLinkPacket) {
        val msg = msg_log_data(value)
        if (msg.id == logId) packets.send(msg)
    }
}
