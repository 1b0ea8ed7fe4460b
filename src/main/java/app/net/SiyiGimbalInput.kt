package app.net

import app.control.ClockTracker

/**
 * What the SIYI gimbal is told to do: the directions held down, a stick override (screen joystick
 * trims), and the tracker of the running connection, whose target the relay loop sends. Changes
 * are made under lock and pushed with notifyChanged.
 */
class SiyiGimbalInput {
    val lock = Any()
    val enabledDevices = LinkedHashSet<GimbalDevice>()
    var owner: Pair<Int, Int>? = null
    var context: ClockTracker? = null

    /** Sets the connection's target rates: the override when there is one, else 50 per held direction. */
    fun notifyChanged() {
        val tracker = context ?: return
        val (x, y) = owner ?: NetUtil.sumDirections(DIRECTION_SPEED, enabledDevices)
        tracker.result.updateAndGet { CommandResult(x, y, it?.z ?: 0) }
    }

    // The names SiyiRcConnection uses for the same members.
    val source get() = lock
    val buffer get() = enabledDevices
    fun sendScreenSize() = notifyChanged()

    private companion object {
        const val DIRECTION_SPEED = 50
    }
}

/** The rates the SIYI gimbal is to turn (x yaw, y pitch, -100..100) and zoom (z, -1..1). */
data class CommandResult(val x: Int, val y: Int, val z: Int) {
    companion object {
        /** Still: no turn, no zoom. */
        @JvmField val CONFIRMED = CommandResult(0, 0, 0)
    }
}

/** A zoom request: in (1), stop (0) or out (-1). */
data class Log2(val zoom: Int, val flags: Int)
