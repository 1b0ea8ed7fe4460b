/*
 * Stops yStep, awaits progress at 0, then animates progress to 1 with the given easing, handing
 * each frame to a NackFrame built from the stored start, end and step values.
 */
package app.tiles

import animation.TransitionConfig

class AnimationStepper(
    private val owner: Simulation,
    private val easing: TransitionConfig,
    private val fromX: Double,
    private val fromY: Double,
    private val toX: Double,
    private val toY: Double,
    private val stepX: Double,
    private val stepY: Double
) {
    suspend operator fun invoke(): Unit {
        owner.yStep.stop()
        val progress = owner.progress
        progress.awaitValue(0.0f)
        progress.animateTo(1.0f, easing, block = NackFrame(owner, fromX, fromY, toX, toY, stepX, stepY))
    }
}
