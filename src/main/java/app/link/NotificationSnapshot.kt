package app.link

import com.seldetec.drtview.mavlink.transport.LinkState

/**
 * Data class, so two snapshots with identical fields compare equal.
 */
data class NotificationSnapshot(
    val connected: Boolean,
    val mode: String,
    val battery: Int,
    val linkState: LinkState,
    val retryAttempt: Int
)
