package app.net

/** A gimbal direction held down (screen buttons, controller keys). */
enum class GimbalDevice { UP, DOWN, LEFT, RIGHT }

typealias SettingsStateHolder = GimbalDevice
