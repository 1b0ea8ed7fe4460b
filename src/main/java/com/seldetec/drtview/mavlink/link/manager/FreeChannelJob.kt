package com.seldetec.drtview.mavlink.link.manager

import com.seldetec.drtview.mavlink.link.core.LinkInterface
import com.seldetec.drtview.mavlink.protocol.MavlinkProtocol

/**
 * Releases a previously allocated MAVLink channel, serialized with MAVLink receive processing.
 */
internal class FreeChannelJob(
    private val link: LinkInterface,
) {
    suspend fun run() {
        // Serialized so the channel is not released while received MAVLink data is being
        // processed.
        MavlinkProtocol.withReceiveSerialized { releaseChannel(link) }
    }

    companion object {
        /** Runs inside [MavlinkProtocol.withReceiveSerialized]. */
        private fun releaseChannel(li: LinkInterface) {
            li.freeChannel()
        }
    }
}
