package control

/** A gimbal direction from the controller's mapped keys: the gimbal's own direction type. */
typealias GimbalDirection = app.net.GimbalDevice
