package app.link

import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.link.AndroidForwardingCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

/**
 * Forwarding re-reconcile loop of one link (its further timed coroutine bodies are in ForwardingTimers.kt).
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

    private companion object {
        const val RECONCILE_INTERVAL_MILLIS = 1000L
    }
}
