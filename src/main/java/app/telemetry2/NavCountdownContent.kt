package app.telemetry2

/**
 * Display data for a countdown. Seconds, fraction and cleaning may each be null.
 */
data class NavCountdownContent(
    @JvmField val seconds: Int?,
    @JvmField val fraction: Float?,
    @JvmField val unit: String,
    @JvmField val title: String,
    @JvmField val target: String,
    @JvmField val reason: String,
    @JvmField val cleaning: String?,
) {
    // The countdown panel (ChartRenderer.drawPanelContent) reads its lines under these names: the target as the
    // headline, the reason as the alert line, the unit line as the detail, the cleaning note, the fraction as progress.
    @JvmField val headline: String = target
    @JvmField val alert: String = reason
    @JvmField val detail: String = unit
    @JvmField val note: String? = cleaning
    @JvmField val progress: Float? = fraction
}
