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

    /** The button mapping page's name for [parseBindings]: button id to its bound action. */
    fun parseMapping(value: String?): Map<Int, Kind> = joystick.parseBindings(value)

    /** The controller's key codes by button id, in MainActivity.dispatchKeyEvent's bit order (id n = mask bit n). */
    val buttonKeyCodes = intArrayOf(
        android.view.KeyEvent.KEYCODE_BUTTON_A, android.view.KeyEvent.KEYCODE_BUTTON_B, android.view.KeyEvent.KEYCODE_BUTTON_X,
        android.view.KeyEvent.KEYCODE_BUTTON_Y, android.view.KeyEvent.KEYCODE_BUTTON_SELECT, android.view.KeyEvent.KEYCODE_BUTTON_MODE,
        android.view.KeyEvent.KEYCODE_BUTTON_START, android.view.KeyEvent.KEYCODE_BUTTON_THUMBL, android.view.KeyEvent.KEYCODE_BUTTON_THUMBR,
        android.view.KeyEvent.KEYCODE_BUTTON_L1, android.view.KeyEvent.KEYCODE_BUTTON_R1, android.view.KeyEvent.KEYCODE_DPAD_UP,
        android.view.KeyEvent.KEYCODE_DPAD_DOWN, android.view.KeyEvent.KEYCODE_DPAD_LEFT, android.view.KeyEvent.KEYCODE_DPAD_RIGHT,
    )
}
