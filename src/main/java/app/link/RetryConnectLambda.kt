package app.link

import com.seldetec.drtview.mavlink.transport.LinkState
import com.seldetec.drtview.service.MavlinkService
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import java.util.Objects

suspend fun MavlinkService.retryAfterFailure(
    retry: RetrySchedule,
    failure: LinkState.Failed,
    generation: Long,
) {
    // The wait runs outside startLock, so other starts are not blocked during it.
    delay(retry.delayMs)
    // retryJob is cleared whether or not the retry goes ahead.
    val shouldRetry = startLock.withLock {
        retryJob = null
        // Only retry if no newer connection attempt started and the link is still failed.
        generation == connectionGeneration && MavlinkService.linkState.value is LinkState.Failed
    }
    if (!shouldRetry) {
        Objects.toString(MavlinkService.linkState.value)
        return
    }
    // Reuses the failed config without forcing a restart.
    startConnection(failure.config, false, -1)
}
