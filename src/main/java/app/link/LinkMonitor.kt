package app.link

import com.seldetec.drtview.mavlink.transport.MavlinkTransport
import com.seldetec.drtview.service.MavlinkService

/**
 * Per-link flow monitors of [MavlinkService].
 */
internal class LinkMonitor(private val transport: MavlinkTransport, private val service: MavlinkService, private val targetLinkId: Long) {
    /**
     * Suspends until the transport's linkState flow completes or the calling coroutine is
     * cancelled; every state is tagged with targetLinkId.
     */
    suspend fun monitorLinkState() {
        transport.linkState.collect { state ->
            // Route every collected state through applyLinkStateUpdate.
            service.applyLinkStateUpdate(targetLinkId, state)
        }
    }

    suspend fun monitorCommunicationErrors() {
        // TransportErrorNotifier drops errors once another link has become current.
        transport.communicationErrors.collect(TransportErrorNotifier(service, targetLinkId))
    }
}
