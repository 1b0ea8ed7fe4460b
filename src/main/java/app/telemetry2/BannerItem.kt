/*
 * Holds one banner's text, severity, optional cause, action and countdown, its shown and last-seen
 * times, and its display flags as an immutable value.
 */
package app.telemetry2

data class BannerItem(
    val id: Long,
    val text: String,
    val severity: Severity,
    val tag: String?,
    val action: BannerAction?,
    val cause: ArmingCheckItem?,
    val shownAtMs: Long,
    val lastSeenMs: Long,
    val overSettings: Boolean,
    val pinned: Boolean,
    val closable: Boolean,
    val standing: Boolean,
    val countdown: NavCountdownContent?,
)
