package joystick

/** The four raw stick axes of the RC, as the calibration wizard samples them. */
enum class StickAxis { LEFT_X, LEFT_Y, RIGHT_X, RIGHT_Y }
