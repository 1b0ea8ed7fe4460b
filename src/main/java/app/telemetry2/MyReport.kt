package app.telemetry2

/**
 * 내 신고 1건.
 */
data class MyReport(
    val id: String,
    val kind: FeedbackType,
    val title: String,
    val summary: String,
    val status: ReportStatus,
    val reply: String?,
    val resolvedVersion: String?,
    val createdAt: String,
    val updatedAt: String?,
    val unread: Boolean,
)
