package app.feed.sync

/**
 * Status snapshot; the nullable fields can be null while the others always hold a value.
 */
data class Feedback (
    val mode:Int,
    val podStatus:Int,
    val relativeX: Float,
    val relativeY: Float,
    val relativeZ: Float,
    val targetX: Float,
    val targetY: Float,
    val podCode:Int?,
    val errors:Int?,
    val visibleZoom: Float?,
    val thermalZoom: Float?,
    val cameraStatus:Int?,
    val order: Int,
    val execution:Int?,
    val hwVersion:Int?,
    val fwVersion:Int?
)
