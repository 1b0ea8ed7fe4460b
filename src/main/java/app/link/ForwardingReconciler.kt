package app.link

import app.animator.OffsetAnimator
import app.background.BackgroundTasks
import app.dispatch.FeedSession
import app.dispatch.SessionException
import app.geometry.PackedOffset
import app.motion.MotionHost
import app.springs.Springs
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.link.AndroidForwardingCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException

/**
 * Forwarding re-reconcile loop of one link, and further timed coroutine bodies.
 */
internal class ForwardingReconciler(private val targetLinkId: Long) : suspend (CoroutineScope) -> Unit {
    /** Launched by MavlinkService as its forwarding job. */
    override suspend fun invoke(scope: CoroutineScope) = reconcileLoop(scope)

    suspend fun reconcileLoop(scope: CoroutineScope) {
        while (scope.isActive) {
            try {
                // Apply the current forwarding settings to this link. Reading the latest
                // SettingsStore values on every tick picks up changed settings.
                AndroidForwardingCoordinator.reconcile(
                    targetLinkId,
                    SettingsStore.forwardMavlink.value,
                    SettingsStore.forwardMavlinkHostName.value,
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the loop ends when its scope is cancelled, instead
                // of being swallowed as a tick failure.
                throw e
            } catch (_: Exception) {
                // A failure in one tick must not kill the reconciliation loop —
                // the next second retries.
            }
            // delay also throws on cancellation. Ticks are therefore the reconcile time plus 1000
            // ms apart.
            delay(RECONCILE_INTERVAL_MILLIS)
        }
    }

    suspend fun executeBackgroundTask(key: String, value: Long) {
        BackgroundTasks.execute(key, value)
    }

    suspend fun forwardTimer(
        handler: FeedSession<Long>,
        expectedPeriodMs: Long,
    ) {
        // Waits in two steps; the last 8 ms are a separate delay.
        delay(expectedPeriodMs - 8L)
        // The total wait is expectedPeriodMs, e.g. 100 gives 92 + 8. Below 8, the first delay is
        // non-positive and returns at once, so at least 8 ms pass.
        delay(8L)
        // Does nothing when no continuation is pending; otherwise the waiter fails with the period
        // it expected.
        handler.pendingContinuation?.resumeWithException(SessionException(expectedPeriodMs))
    }

    suspend fun advanceMotion(host: MotionHost, value: Long) {
        host.driver.advance(value)
    }

    suspend fun animateToOffset(animator: OffsetAnimator, value: Long) {
        // value is read as a packed offset.
        animator.animateTo(PackedOffset(value), Springs.standard)
    }

    private companion object {
        const val RECONCILE_INTERVAL_MILLIS = 1000L
    }
}
