package app.link

import app.telemetry2.MessageLog
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.transport.LinkState
import com.seldetec.drtview.service.MavlinkService
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

/**
 * Teardown of one link of [MavlinkService].
 */
internal class LinkTeardown(private val service: MavlinkService, private val linkState: LinkState, private val targetLinkId: Long) {
    /**
     * Cleans up only when decideTeardown accepts this link; for a stale link, nothing in the
     * service is touched.
     */
    suspend fun run() {
                // ── Phase 1: atomic, lock-protected cleanup ──────────────────
                var monitorToCancel: Job? = null
        var managerToStop: MavlinkManager? = null
        var restartService = false
        var resetBackoff   = false

        // Pattern: capture the result of a `startLock.withLock {}` block into a
        // local and use it after the lock release. Suspending calls stay OUTSIDE the lock.
        val cleaned = service.startLock.withLock {
            // The decision is taken under startLock, so the generation, failure count and
            // everConnected flag it reads cannot change before the fields below are cleared.
            val decision = TerminalStateCleanupDecision.decideTeardown(service.connectionGeneration, targetLinkId, linkState, service.failureCount.get(), service.everConnected)
            if (!decision.shouldCleanup) {
                return@withLock false
            }

            resetBackoff = decision.shouldClearGate
            // The manager is captured before the fields are nulled, so Phase 2 can still stop it
            // once the lock is released.
            managerToStop        = service.publishedManager

            service.pendingManager       = null
            service.publishedManager     = null
            MavlinkService.activeManager.value  = null
            monitorToCancel      = service.monitorJob
            service.monitorJob           = null
            // cancel() does not suspend, so it is allowed under the lock, unlike
            // managerToStop.stop().
            service.transportJob?.cancel()
            service.transportJob         = null
            // Drop queued transport_error banners so the next link doesn't inherit them.
            synchronized(MessageLog.recentTimes) { MessageLog.messages.value = MessageLog.messages.value.filter { it.tag != "transport_error" } }
            // Drop the receiver too. unregisterReceiver is wrapped defensively — it can throw
            // if the registration is already gone.
            service.usbDetachReceiver?.let {
                try {
                    service.unregisterReceiver(it)
                } catch (_: Exception) {
                }
                service.usbDetachReceiver = null
            }

            // The forwarding request belongs to the service's session, not to one link: the
            // service ends it in onDestroy, after the stopSelf of Phase 3.

            service.publishDisconnectedStatus()
            // Publish the terminal state of the decision; without one, the state passed in.
            MavlinkService.linkState.value = decision.terminalState ?: linkState
            if (decision.shouldScheduleRetry) restartService = true
            true
        }

        if (!cleaned) return                                 // stale link/manager — no-op

        // ── Phase 2: outside the lock, clean up the manager ──────────────
        // Now it's safe to call suspending manager methods.
        managerToStop?.stop()
        // Runs after the manager has stopped, and only for a Failed state whose decision clears
        // the gate.
        if (resetBackoff && linkState is LinkState.Failed) service.handleLinkFailure(targetLinkId, linkState)

        // ── Phase 3: retry logic, outside the lock ──
        if (restartService) {
            // Gated against a living replacement: stop only while this link is still the
            // current one and no manager has been added since Phase 1. Checked under startLock.
            val stopService = service.startLock.withLock {
                service.connectionGeneration == targetLinkId &&
                    service.publishedManager == null &&
                    service.pendingManager == null
            }
            if (stopService) service.stopSelf()
        }

        // ── Phase 4: cancel the monitor last, after every cleanup has run ─────
        monitorToCancel?.cancel()

    }
}
