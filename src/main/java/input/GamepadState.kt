package input

/** The flight screen's name for the game controller state (one object: joystick.JoystickState). */
typealias GamepadState = joystick.JoystickState
