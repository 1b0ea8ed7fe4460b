package joystick

/** The action bound to a controller button (the enum is app.input.ButtonAction). */
typealias EvGateStatus = app.input.ButtonAction

typealias JoystickButtonAction = app.input.ButtonAction
