package joystick

/** The action bound to a controller button (the enum is joystick.Kind). */
typealias EvGateStatus = Kind

typealias JoystickButtonAction = Kind
