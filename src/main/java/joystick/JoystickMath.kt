package joystick

/**
 * The stick shaping MainActivity applies to controller axes, under the names it calls: the
 * calibrated range, the circle-to-square correction and the dead band, expo and reverse of one
 * axis (JoystickUtils.kt holds the arithmetic).
 */
object JoystickMath {
    fun applyCalibration(value: Float, axis: AxisCalibration): Float = applyRange(value, axis)

    fun circleToSquare(x: Float, y: Float): Pair<Float, Float> = circleCorrect(x, y)

    fun applyAxis(config: JoystickConfig, value: Float, reversed: Boolean): Float = applyExpo(config, value, reversed)
}

/** The parsers SettingsStore calls by the file's name. */
object JoystickUtils {
    fun parseCurve(value: String): AxisCalibration = joystick.parseCurve(value)

    fun parseBindings(value: String?): Map<Int, EvGateStatus> = joystick.parseBindings(value)
}
