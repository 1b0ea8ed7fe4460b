/*
 * Decodes each packet passed to the collector into a component metadata message and emits it
 * downstream, one for one.
 */
package com.seldetec.drtview.data.parameter

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_component_metadata
import kotlinx.coroutines.flow.FlowCollector

/** Turns each packet into a [msg_component_metadata] message. */
class ResponseMessageMapCollector<T>(
    private val downstream: FlowCollector<msg_component_metadata>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Elements must be MAVLinkPacket; T is unchecked, so any other value fails this cast.
        val packet = value as MAVLinkPacket
        val message = msg_component_metadata(packet)
        downstream.emit(message)
    }
}
