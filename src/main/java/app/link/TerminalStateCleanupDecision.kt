package app.link

import com.seldetec.drtview.mavlink.transport.LinkState

/**
 * Only shouldCleanup is required; every other action defaults to off.
 */
data class TerminalStateCleanupDecision(
    val shouldCleanup: Boolean,
    val shouldClearGate: Boolean = false,
    val shouldStopService: Boolean = false,
    val terminalState: LinkState? = null,
    val shouldScheduleRetry: Boolean = false
) {
    companion object {
        /**
         * Only the current link is cleaned up. A failed link schedules a retry when the policy
         * allows one, and otherwise stops the service; a disconnected link stops it.
         */
        fun decideTeardown(
            currentGeneration: Long,
            targetLinkId: Long,
            linkState: LinkState,
            failureCount: Int,
            everConnected: Boolean,
        ): TerminalStateCleanupDecision {
            if (currentGeneration != targetLinkId) return TerminalStateCleanupDecision(false)
            return when (linkState) {
                is LinkState.Failed -> {
                    val retry = ReconnectPolicy.nextReconnect(failureCount, linkState, everConnected).shouldRetry
                    TerminalStateCleanupDecision(true, retry, !retry, linkState, !retry)
                }
                is LinkState.Disconnected -> TerminalStateCleanupDecision(true, false, true, linkState, true)
                else -> TerminalStateCleanupDecision(false)
            }
        }
    }
}
