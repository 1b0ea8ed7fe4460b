/*
 * Turns four stick values into a manual control command and publishes them to joystick flows.
 */
package app.vehicle2

import joystick.JoystickDefaults

fun MainViewModel.sendSticks(a: Float, b: Float, c: Float, d: Float) {
    JoystickDefaults.axisZerosFourFlow.value = floatArrayOf(c, d, a, b)
    // mavlinkManager is lateinit; nothing is sent until it has been set
    val manager = try {
        mavlinkManager
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    if (manager != null) {
        manager.sendManualControl(
            (d * 1000).toInt().coerceIn(-1000, 1000).toShort(),
            (c * 1000).toInt().coerceIn(-1000, 1000).toShort(),
            (b * 500f + 500).toInt().coerceIn(0, 1000).toShort(),
            (a * 1000).toInt().coerceIn(-1000, 1000).toShort(),
            joystickButtons
        )
        // Counts only commands actually sent.
        JoystickDefaults.zeroLongFlow.value = JoystickDefaults.zeroLongFlow.value as Long + 1
    }
}
