package app.telemetry2

/**
 * 대기 상태.
 */
data class Hold(
    val notice: NoticeMessage,
) : MissionDrawer
