package app.link

import com.seldetec.drtview.mavlink.transport.LinkState
import com.seldetec.drtview.mavlink.transport.MavlinkTransport
import com.seldetec.drtview.service.MavlinkService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.transformWhile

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
     * Follows the transport's linkState until its first terminal state (Failed or Disconnected), which
     * LinkStateCollector tears the link down on; the teardown runs in this monitor (the service's monitorJob,
     * which it cancels last), and the watch ends here too, so a later state cannot start a second teardown.
     */
    suspend fun monitorLinkState() {
        val collector = LinkStateCollector(service, targetLinkId)
        transport.linkState.transformWhile { emit(it); it !is LinkState.Failed && it !is LinkState.Disconnected }
            .collect(collector)
    }

    suspend fun monitorCommunicationErrors() {
        // TransportErrorNotifier drops errors once another link has become current.
        transport.communicationErrors.collect(TransportErrorNotifier(service, targetLinkId))
    }
}
