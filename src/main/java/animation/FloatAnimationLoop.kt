/*
 * Moves a float animation state toward a target held in a shared reference and forwards each
 * change in value to computeFlingDelta. When the hold state is not finished and the gap is at
 * least maxStep, a pass jumps by one maxStep, animates linearly over the rest, then calls
 * awaitSettled. Otherwise it forwards the whole gap at once and waits. The refs are read again on
 * each pass, which repeats whenever the interrupt check or awaitSettled asks for it.
 */
package animation

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.tween
import app.telemetry2.NavHoldController
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

// Moves the animated value toward the target in steps of at most maxStep,
// then waits for it to settle; repeats while another pass is requested.
class FloatAnimationLoop(
    private val target: Ref.FloatRef,
    private val animatedValue: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
    private val animationState: Ref.ObjectRef<HoldState>,
    private val maxStep: Float,
    private val frameClock: NavHoldController,
    private val unit: Float,
    private val spec: HoldSpec
) {
    suspend operator fun invoke(scope: LabelLambda) {
        val shouldContinue = Ref.BooleanRef()
        shouldContinue.element = true
        var durationMs = 0

        while (shouldContinue.element) {
            // Cleared at the start of each pass, so the loop ends unless something sets it again.
            shouldContinue.element = false
            val delta = target.element - animatedValue.element.value

            if (!animationState.element.isFinished && !(Math.abs(delta) < maxStep)) {
                // The sign keeps the direction: with delta -25 and maxStep 10 the step is -10.
                val step = Math.signum(delta) * maxStep
                frameClock.computeFlingDelta(scope, step)

                val updated = animatedValue.element.copy(
                    value = animatedValue.element.value + step
                )
                animatedValue.element = updated

                val remainingFraction = Math.abs(target.element - updated.value) / unit
                // The remaining distance divided by unit gives the duration, capped at 100 ms; a
                // remaining 15 with unit 0.5 gives 30 ms.
                durationMs = remainingFraction.roundToInt()
                if (durationMs > 100) durationMs = 100

                // Stops the running animation and requests another pass when interrupted
                val interruptCheck: AnimationScope<Float, AnimationVector1D>.() -> Unit = {
                    if (frameClock.isInterrupted(animationState.element, target.element, spec)) {
                        shouldContinue.element = true
                        cancelAnimation()
                    }
                }

                // Value seen on the previous frame, to forward only the change per frame
                val lastValue = Ref.FloatRef()
                lastValue.element = animatedValue.element.value

                animatedValue.element.animateTo(
                    target.element,
                    tween(durationMs, easing = LinearEasing),
                    true
                ) {
                    // Only the change since the last frame is forwarded, so the sum forwarded
                    // matches the distance animated.
                    frameClock.computeFlingDelta(scope, value - lastValue.element)
                    lastValue.element = value
                    interruptCheck()
                }

                if (!shouldContinue.element) {
                    // Waits out the rest of a 50 ms budget, such as 20 ms after a 30 ms animation.
                    shouldContinue.element = NavHoldController.awaitSettled(
                        frameClock, animationState, target, spec, animatedValue, 50L - durationMs
                    )
                }
            } else {
                // A gap under maxStep, or a finished hold state, is forwarded in one call and then
                // given the full 50 ms wait.
                frameClock.computeFlingDelta(scope, delta)
                shouldContinue.element = NavHoldController.awaitSettled(
                    frameClock, animationState, target, spec, animatedValue, 50L
                )
            }
        }
    }
}
