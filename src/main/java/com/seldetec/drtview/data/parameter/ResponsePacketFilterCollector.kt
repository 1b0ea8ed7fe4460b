package com.seldetec.drtview.data.parameter

import com.IxbeNex.MAVLinkPacket
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only COMPONENT_METADATA packets (message id 397) from the given system and component
 * that are not in [replayed].
 */
class ResponsePacketFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val sysId: Int,
    private val compId: Int,
    private val replayed: Set<MAVLinkPacket>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast; any value that is not a MAVLinkPacket throws ClassCastException.
        val packet = value as MAVLinkPacket
        // All four conditions must hold; mismatching packets are dropped silently.
        if (packet.msgid == 397 && packet.sysid == sysId && packet.compid == compId && packet !in replayed) {
            downstream.emit(value)
        }
    }
}
