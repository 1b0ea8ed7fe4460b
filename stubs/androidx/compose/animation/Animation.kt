// Stand-in for androidx.compose.animation (source-level names): AnimatedVisibility composes its content while
// visible; enter/exit transitions are kept values; animateColorAsState gives the target.
package androidx.compose.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

open class EnterTransition {
    /**
     * Adding keeps only the left transition and drops other here; in Compose, plus merges both
     * transitions.
     */
    operator fun plus(other: EnterTransition): EnterTransition = this
}

open class ExitTransition {
    operator fun plus(other: ExitTransition): ExitTransition = this
}

/** What AnimatedContent's transitionSpec answers: the entering and the leaving content's transitions. */
class ContentTransform(val targetContentEnter: EnterTransition, val initialContentExit: ExitTransition)

infix fun EnterTransition.togetherWith(exit: ExitTransition): ContentTransform = ContentTransform(this, exit)

/**
 * These factories ignore every argument and return bare transitions, while Compose keeps the spec,
 * alpha and offsets to drive the animation.
 */
fun fadeIn(animationSpec: AnimationSpec<Float>? = null, initialAlpha: Float = 0f): EnterTransition = EnterTransition()
fun fadeOut(animationSpec: AnimationSpec<Float>? = null, targetAlpha: Float = 0f): ExitTransition = ExitTransition()
fun slideInHorizontally(animationSpec: AnimationSpec<androidx.compose.ui.unit.IntOffset>? = null, initialOffsetX: (fullWidth: Int) -> Int = { -it / 2 }): EnterTransition = EnterTransition()
fun slideOutHorizontally(animationSpec: AnimationSpec<androidx.compose.ui.unit.IntOffset>? = null, targetOffsetX: (fullWidth: Int) -> Int = { -it / 2 }): ExitTransition = ExitTransition()
fun expandVertically(): EnterTransition = EnterTransition()
fun shrinkVertically(): ExitTransition = ExitTransition()

/** Its scope; also under the invented name app.animation.FlingScope (StatusCenterPanel's receiver). */
interface AnimatedVisibilityScope : app.animation.FlingScope

private object VisibilityScope : AnimatedVisibilityScope

fun AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    label: String = "AnimatedVisibility",
    content: AnimatedVisibilityScope.() -> Unit,
) {
    // Content leaves as soon as visible is false, whereas Compose keeps it composed until the exit
    // transition has run.
    if (visible) androidx.compose.ui.emitNode(modifier, null, content = { VisibilityScope.content() })
}

fun animateColorAsState(
    targetValue: Color,
    animationSpec: AnimationSpec<Color>? = null,
    label: String = "ColorAnimation",
    finishedListener: ((Color) -> Unit)? = null,
): State<Color> {
    val state = remember { mutableStateOf(targetValue) }
    state.value = targetValue
    return state
}

fun Modifier.animateContentSize(animationSpec: AnimationSpec<androidx.compose.ui.unit.IntSize>? = null): Modifier = k1.Element.on(this, "animateContentSize", animationSpec)
