package app.feed.sync

/**
 * What is currently commanded to the XF pod: gimbal rates and zoom (GimbalController) and the
 * joystick trims (CompatUtils.updateDirectionalInput), each -100..100 (zoom -1..1).
 */
class CommandTracker {
    @JvmField var yawSpeed: Int = 0
    @JvmField var pitchSpeed: Int = 0
    @JvmField var zoomSpeed: Int = 0
    @JvmField var trimX: Int = 0
    @JvmField var trimY: Int = 0
}
