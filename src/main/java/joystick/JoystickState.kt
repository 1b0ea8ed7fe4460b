package joystick

import kotlinx.coroutines.flow.MutableStateFlow

/** Game controller state published by MainActivity: raw axes, pressed buttons, connection. */
object JoystickState {
    val rawAxes = MutableStateFlow(FloatArray(4))
    val buttonMask = MutableStateFlow(0)
    val keyMappingEnabled = MutableStateFlow(false)
    val connected = MutableStateFlow(false)
    /** A controller is in use: the same state as connected. */
    val active = connected
}
