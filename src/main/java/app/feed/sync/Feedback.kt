/*
 * Holds one pod feedback snapshot: mode, status, relative x/y/z, target x/y and order, plus
 * nullable code, error, zoom, camera, execution and version fields.
 */
package app.feed.sync

data class Feedback (
    @JvmField val mode:Int,
    @JvmField val podStatus:Int,
    @JvmField val relativeX: Float,
    @JvmField val relativeY: Float,
    @JvmField val relativeZ: Float,
    @JvmField val targetX: Float,
    @JvmField val targetY: Float,
    @JvmField val podCode:Int?,
    @JvmField val errors:Int?,
    @JvmField val visibleZoom: Float?,
    @JvmField val thermalZoom: Float?,
    @JvmField val cameraStatus:Int?,
    @JvmField val order: Int,
    @JvmField val execution:Int?,
    @JvmField val hwVersion:Int?,
    @JvmField val fwVersion:Int?
)
