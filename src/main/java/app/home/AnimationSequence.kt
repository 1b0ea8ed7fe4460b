/*
 * Runs a looping drag demo in phases, writing each phase to stateHolder before that phase's
 * animations start so observers see the phase as it begins. Each pass resets position, scale and
 * alpha, then moves position to frameEndPosition, with scale moving to frameStartPosition at the
 * same time when that is given. It then fades alpha in over loadDuration ms and holds. Unless
 * delayBeforeMove is set, it then sends position back to zero and on to (0, -0.6).
 */
package app.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import k.t_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnimationSequence(
    private val running: MutableState<Boolean>,
    private val positionAnimator: Animatable<Offset, AnimationVector2D>,
    private val scaleAnimator: Animatable<Offset, AnimationVector2D>,
    private val alphaAnimator: Animatable<Float, AnimationVector1D>,
    private val frameStartPosition: Offset?,
    private val frameEndPosition: Offset,
    private val loadDuration: Int,
    private val delayBeforeMove: Boolean,
    private val stateHolder: MutableState<DragPhase>,
    private val scope: CoroutineScope,
) {
    suspend fun run() {
        // The running flag is read only once, here, so setting it false later does not end the
        // loop; only cancelling the coroutine does.
        if (!running.value) return
        // Repeats the sequence until the coroutine is cancelled.
        while (true) {
            stateHolder.value = DragPhase.CENTER
            // Snapping jumps straight to the value with no animation, so each pass starts from
            // zero wherever the previous pass stopped.
            positionAnimator.snapTo(Offset.Zero)
            scaleAnimator.snapTo(Offset.Zero)
            alphaAnimator.snapTo(0f)
            delay(900)

            stateHolder.value = DragPhase.MOVE
            val move = tween<Offset>(520, easing = t_2.for_)
            if (frameStartPosition == null)
                positionAnimator.animateTo(frameEndPosition, move)
            else {
                val animationConfig = move
                // Scale runs in its own coroutine so it moves alongside position; both use the
                // same 520 ms spec and so finish together.
                scope.launch {
                    scaleAnimator.animateTo(frameStartPosition, animationConfig)
                }
                positionAnimator.animateTo(frameEndPosition, animationConfig)

            }

            stateHolder.value = DragPhase.HOLD
            val fadeIn = tween<Float>(loadDuration, easing = t_2.try_)
            // This suspends until alpha reaches 1, so HOLD lasts loadDuration ms; for example, 800
            // gives 800 ms.
            alphaAnimator.animateTo(1f, fadeIn)

            stateHolder.value = DragPhase.DONE
            delay(1200)

            // When delayBeforeMove is true, position stays at frameEndPosition until the next pass
            // snaps it back.
            if (!delayBeforeMove) {
                stateHolder.value = DragPhase.RELEASE
                val release = tween<Offset>(420, easing = t_2.for_)
                positionAnimator.animateTo(Offset.Zero, release)
                val toLeft = Offset(0f, -0.6f)
                val offscreen = tween<Offset>(700, easing = t_2.for_)
                positionAnimator.animateTo(toLeft, offscreen)
            }
            // A full pass with release takes 5140 ms plus loadDuration
            // (900+520+1200+420+700+1400); without release it takes 4020 ms plus loadDuration.
            delay(1400)
        }
    }
}
