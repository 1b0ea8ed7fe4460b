package app.link

import com.seldetec.drtview.mavlink.transport.LinkState
import com.seldetec.drtview.service.MavlinkService
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

suspend fun MavlinkService.teardownAsDisconnected(generation: Long) {
    // NonCancellable lets cleanup finish even while the caller is being cancelled.
    withContext(NonCancellable) {
        cleanupConnection(LinkState.Disconnected, generation)
    }
}
