/*
 * Cold flow that decodes each upstream packet as component metadata by wrapping the downstream
 * collector.
 */
package com.seldetec.drtview.data.parameter

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_component_metadata
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** [upstream] packets decoded as [msg_component_metadata] messages. */
class ResponseMessageMapFlow(
    private val upstream: Flow<MAVLinkPacket>,
) : Flow<msg_component_metadata> {
    override suspend fun collect(collector: FlowCollector<msg_component_metadata>) {
        // Runs in the caller's coroutine; when first() stops collecting, upstream collection stops
        // too.
        upstream.collect(ResponseMessageMapCollector(collector))
    }
}
