package joystick

data class JoystickConfig(
    val enabled: Boolean,
    val mode2: Boolean,               // false = Mode 1, true = Mode 2
    val deadband: Float,
    val expo: Boolean,
    val expoFactor: Float = 0.3f,
    val circleCorrection: Boolean,
    val reverseRoll: Boolean,
    val reversePitch: Boolean,
    val reverseYaw: Boolean,
    val reverseThrottle: Boolean,
    val calibration: JoystickCalibration,
) {
    // The names MainActivity reads: mode 2 swaps the sticks, and the reverse flags per axis.
    val squareMapping get() = circleCorrection
    val swapSticks get() = mode2
    val rollAxis get() = reverseRoll
    val pitchAxis get() = reversePitch
    val yawAxis get() = reverseYaw
    val throttleAxis get() = reverseThrottle
}
