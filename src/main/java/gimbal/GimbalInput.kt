package gimbal

import app.gimbal.GimbalController
import control.GimbalDirection

/** Gimbal moves and zoom from the controller's mapped keys, handed to GimbalController. */
object GimbalInput {
    fun move(direction: GimbalDirection, pressed: Boolean) = GimbalController.updateTarget(direction, pressed)

    fun zoom(direction: Int) = GimbalController.setZoomDirection(direction)

    /** Lets go of every held direction. */
    fun releaseAll() {
        synchronized(GimbalController.lock) {
            GimbalController.activeTargets.clear()
            GimbalController.applyMode()
        }
    }

    fun clearZoom() = zoom(0)
}
