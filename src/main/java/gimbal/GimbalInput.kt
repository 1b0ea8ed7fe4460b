package gimbal

import app.gimbal.GimbalController
import app.net.GimbalDevice

/** Held gimbal directions and zoom from mapped controller buttons, passed to GimbalController. */
object GimbalInput {
    fun move(direction: GimbalDevice, pressed: Boolean) = GimbalController.updateTarget(direction, pressed)

    fun zoom(direction: Int) = GimbalController.setZoomDirection(direction)

    fun releaseAll() = GimbalDevice.values().forEach { GimbalController.updateTarget(it, false) }

    fun clearZoom() = GimbalController.setZoomDirection(0)
}
