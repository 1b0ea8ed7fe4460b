package app.link

import com.seldetec.drtview.mavlink.transport.MavlinkTransport
import com.seldetec.drtview.service.MavlinkService
import kotlinx.coroutines.CoroutineScope

/**
 * Per-link flow monitors of [MavlinkService]; launched as a job, kind 0 (the service's monitorJob, started once the
 * link is up) follows the link state and kind 1 (its transportJob, from the connect on) the communication errors.
 */
internal class LinkMonitor(
    private val transport: MavlinkTransport,
    private val service: MavlinkService,
    private val targetLinkId: Long,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = if (kind == 0) monitorLinkState() else monitorCommunicationErrors()

    /**
     * Suspends until the transport's linkState flow completes or the calling coroutine is
     * cancelled; every state is tagged with targetLinkId.
     */
    suspend fun monitorLinkState() {
        // LinkStateCollector publishes only this generation's states and tears the link down on
        // Failed or Disconnected.
        transport.linkState.collect(LinkStateCollector(service, targetLinkId))
    }

    suspend fun monitorCommunicationErrors() {
        // TransportErrorNotifier drops errors once another link has become current.
        transport.communicationErrors.collect(TransportErrorNotifier(service, targetLinkId))
    }
}
