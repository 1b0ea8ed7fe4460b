package app.link

import com.seldetec.drtview.mavlink.transport.LinkState
import com.seldetec.drtview.service.MavlinkService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import java.util.Objects

/** The retry MavlinkService schedules is ReconnectPolicy's decision (its delayMs). */
typealias RetrySchedule = LinkRetryDecision

/** The retry job MavlinkService launches after a link failure. */
class RetryConnectLambda(
    private val retry: RetrySchedule,
    private val service: MavlinkService,
    private val failure: LinkState.Failed,
    private val generation: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = service.retryAfterFailure(retry, failure, generation)
}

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
