/*
 * Flings zoom by decaying xStep from velocity, turning each frame's change in value into a scale
 * factor that is passed to advance with duration.
 */
package app.tiles

import kotlin.math.ln

class ZoomUpdater(
    private val action: Simulation,
    private val velocity: Float,
    private val duration: Long
) {
    suspend fun run() {
        action.xStep.awaitValue(0.0f)
        var last = 0.0f
        action.xStep.animateDecay(velocity, action.easing) {
            val start = action.scale.value()
            val scaled = action.scale.value() * ln(2.0)
            val delta = current().toFloat() - last
            // If scale is unchanged, the factor is 1 + ln2·delta, so a delta of 0.1 gives about
            // 1.069.
            action.advance((scaled * delta + start) / action.scale.value(), duration)
            last = current().toFloat()
        }
    }
}
