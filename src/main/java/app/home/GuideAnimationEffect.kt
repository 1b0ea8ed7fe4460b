package app.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The arming guide's LaunchedEffect block (ArmingGuideContent.guideContent): once the guide is placed it plays the
 * stick gesture in a loop through [AnimationSequence], the left stick moving to [targetDirection], the right one to
 * [ghostTarget] (kill tab only), the hold ring filling over [holdDuration] ms, and [phase] following the steps.
 */
@Suppress("UNCHECKED_CAST")
class GuideAnimationEffect(
    private val placed: Any?,
    private val drag: anim.AnimatedValue,
    private val ghost: anim.AnimatedValue,
    private val hold: anim.AnimatedValue,
    private val ghostTarget: geometry.PackedOffset?,
    private val targetDirection: Long,
    private val holdDuration: Int,
    private val isKill: Boolean,
    private val phase: Any?,
    completion: Continuation<*>?,
) : app.coroutines.flow.BinaryFunction {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val block: suspend () -> Unit = {
            AnimationSequence(
                placed as MutableState<Boolean>,
                drag as Animatable<Offset, AnimationVector2D>,
                ghost as Animatable<Offset, AnimationVector2D>,
                hold as Animatable<Float, AnimationVector1D>,
                ghostTarget?.let { Offset(it.packed) },
                Offset(targetDirection),
                holdDuration,
                isKill,
                phase as MutableState<DragPhase>,
                scope as CoroutineScope,
            ).run()
        }
        return (block as (Continuation<Unit>) -> Any?).invoke(completion as Continuation<Unit>)
    }
}
