package app.ui.components

import kotlin.math.absoluteValue

data class ControlStickValues(
    val roll: Float?,
    val pitch: Float?,
    val yaw: Float?,
    val throttle: Float?
) {
    /** Returns the finite value of the axis at [axis] (0..3), clamped to -1..1, or null. */
    fun valueAt(axis: Int): Float? {
        // The axis order is roll, pitch, yaw, throttle; an index outside 0..3 throws.
        val raw = listOf(roll, pitch, yaw, throttle)[axis]

        // NaN and infinities fail this test and give null; 1.5 becomes 1 and -3 becomes -1.
        return raw
            ?.takeIf { it.absoluteValue <= Float.MAX_VALUE }
            ?.coerceIn(-1f, 1f)
    }
}
