package app.telemetry2

/**
 * Display data for a countdown. Seconds, fraction and cleaning may each be null.
 */
data class NavCountdownContent(
    val seconds: Int?,
    val fraction: Float?,
    val unit: String,
    val title: String,
    val target: String,
    val reason: String,
    val cleaning: String?,
)
