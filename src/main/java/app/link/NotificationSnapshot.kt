/*
 * Immutable value of connection status, mode, battery, link state and retry attempt, as plain JVM
 * fields.
 */
package app.link

import com.seldetec.drtview.mavlink.transport.LinkState

data class NotificationSnapshot(
    @JvmField val connected: Boolean,
    @JvmField val mode: String,
    @JvmField val battery: Int,
    @JvmField val linkState: LinkState,
    @JvmField val retryAttempt: Int
)
