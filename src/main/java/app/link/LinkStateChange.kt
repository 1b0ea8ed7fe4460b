package app.link

import com.seldetec.drtview.mavlink.transport.LinkState
import com.seldetec.drtview.service.MavlinkService
import kotlinx.coroutines.CoroutineScope

/** A link of the current generation failed or disconnected: tear it down (LinkTeardown). */
class LinkStateChange(
    private val service: MavlinkService,
    private val linkState: LinkState,
    private val targetLinkId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LinkTeardown(service, linkState, targetLinkId).run()
}
