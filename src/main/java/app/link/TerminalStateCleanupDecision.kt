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
)
