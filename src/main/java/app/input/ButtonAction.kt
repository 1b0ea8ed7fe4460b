package app.input

/** The controller button actions: the enum is joystick.Kind. */
typealias ButtonAction = joystick.Kind
