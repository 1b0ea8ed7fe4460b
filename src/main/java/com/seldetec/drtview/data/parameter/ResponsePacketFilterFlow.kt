/*
 * Cold flow that keeps only the upstream packets that pass ResponsePacketFilterCollector's message
 * id, system, component and replayed checks.
 */
package com.seldetec.drtview.data.parameter

import com.IxbeNex.MAVLinkPacket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** [upstream] filtered down to the COMPONENT_METADATA responses of one component. */
class ResponsePacketFilterFlow(
    private val upstream: Flow<MAVLinkPacket>,
    private val sysId: Int,
    private val compId: Int,
    private val replayed: Set<MAVLinkPacket>,
) : Flow<MAVLinkPacket> {
    override suspend fun collect(collector: FlowCollector<MAVLinkPacket>) {
        // A new filter collector is built on each collect, so every collection filters against the
        // same replayed set and passes packets on unchanged.
        upstream.collect(ResponsePacketFilterCollector(collector, sysId, compId, replayed))
    }
}
