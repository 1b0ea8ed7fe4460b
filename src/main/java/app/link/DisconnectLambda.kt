package app.link

import com.seldetec.drtview.mavlink.transport.LinkState
import com.seldetec.drtview.service.MavlinkService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/** The job that tears the link of one generation down as disconnected (the USB device went away). */
class DisconnectLambda(private val service: MavlinkService, private val generation: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = service.teardownAsDisconnected(generation)
}

suspend fun MavlinkService.teardownAsDisconnected(generation: Long) {
    // NonCancellable lets cleanup finish even while the caller is being cancelled.
    withContext(NonCancellable) {
        LinkTeardown(this@teardownAsDisconnected, LinkState.Disconnected, generation).run()
    }
}
