/*
 * Flings yStep with a decay animation: after awaiting yStep at DelayEvent(0), it packs both
 * velocity components into one DelayEvent and lets an OffsetMapper anchored at the current offsets
 * handle each frame.
 */
package app.tiles

import animation.AnimationConfig
import geometry.DelayEvent

class ViewportUpdater(
    private val action: Simulation,
    private val velocityX: Float,
    private val velocityY: Float,
    private val easing: AnimationConfig
) {
    suspend fun run() {
        action.yStep.awaitValue(DelayEvent(0))
        val startX = action.offsetX.value()
        val startY = action.offsetY.value()
        // packs both components into one value and flips the sign bit of each
        val packedVelocity = ((velocityX.toRawBits().toLong() shl 32) or
            (velocityY.toRawBits().toLong() and 0xFFFFFFFFL)) xor 0x8000000080000000UL.toLong()
        // The packed value holds x in the high 32 bits and y in the low 32, and masking y keeps
        // its sign extension out of x's half.
        val velocity = DelayEvent(packedVelocity)
        val mapper = OffsetMapper(action, startX, startY)
        action.yStep.animateDecay(velocity, easing, mapper)
    }
}
