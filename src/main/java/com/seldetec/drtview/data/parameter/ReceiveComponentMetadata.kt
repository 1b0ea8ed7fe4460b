package com.seldetec.drtview.data.parameter

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_component_metadata
import kotlinx.coroutines.flow.first

/** Waits for the first COMPONENT_METADATA response of the given component that was not replayed. */
internal suspend fun ComponentMetadataDownloader.receiveComponentMetadata(
    sysId: Int,
    compId: Int,
    replayed: Set<MAVLinkPacket>,
): msg_component_metadata =
    ResponseMessageMapFlow(
        upstream = ResponsePacketFilterFlow(
            upstream = packetFlow,
            sysId = sysId,
            compId = compId,
            replayed = replayed,
        ),
    ).first()
