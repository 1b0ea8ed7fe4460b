// Stand-in for androidx.compose.animation.core (source-level names): specs and easings are kept values;
// animations jump to their target (nothing is animated frame by frame here, and no job reads the frames).
package androidx.compose.animation.core

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

fun interface Easing {
    fun transform(fraction: Float): Float
}

val LinearEasing: Easing = Easing { it }
val FastOutSlowInEasing: Easing = Easing { it }
val LinearOutSlowInEasing: Easing = Easing { it }
val FastOutLinearInEasing: Easing = Easing { it }

interface AnimationSpec<T>

class TweenSpec<T>(val durationMillis: Int = 300, val delay: Int = 0, val easing: Easing = FastOutSlowInEasing) : AnimationSpec<T>
class InfiniteRepeatableSpec<T>(val animation: AnimationSpec<T>, val repeatMode: RepeatMode = RepeatMode.Restart) : AnimationSpec<T>
class SpringSpec<T>(val dampingRatio: Float = 1f, val stiffness: Float = 1500f) : AnimationSpec<T>

enum class RepeatMode { Restart, Reverse }

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = FastOutSlowInEasing): TweenSpec<T> =
    TweenSpec(durationMillis, delayMillis, easing)
fun <T> infiniteRepeatable(animation: AnimationSpec<T>, repeatMode: RepeatMode = RepeatMode.Restart): InfiniteRepeatableSpec<T> =
    InfiniteRepeatableSpec(animation, repeatMode)
fun <T> spring(dampingRatio: Float = 1f, stiffness: Float = 1500f): SpringSpec<T> = SpringSpec(dampingRatio, stiffness)

open class AnimationVector
class AnimationVector1D(var value: Float) : AnimationVector()
class AnimationVector2D(var v1: Float, var v2: Float) : AnimationVector()

class TwoWayConverter<T, V : AnimationVector>(val convertToVector: (T) -> V, val convertFromVector: (V) -> T)

val Float.Companion.VectorConverter: TwoWayConverter<Float, AnimationVector1D>
    get() = TwoWayConverter({ AnimationVector1D(it) }, { it.value })
val androidx.compose.ui.geometry.Offset.Companion.VectorConverter: TwoWayConverter<androidx.compose.ui.geometry.Offset, AnimationVector2D>
    get() = TwoWayConverter({ AnimationVector2D(it.x, it.y) }, { androidx.compose.ui.geometry.Offset(it.v1, it.v2) })

/** A value that animateTo moves to its target at once. */
open class Animatable<T, V : AnimationVector>(initialValue: T, val typeConverter: TwoWayConverter<T, V>? = null) {
    private val state = mutableStateOf(initialValue)
    val value: T get() = state.value
    var targetValue: T = initialValue
        private set
    val isRunning: Boolean get() = false

    suspend fun animateTo(targetValue: T, animationSpec: AnimationSpec<T>? = null, initialVelocity: T? = null, block: (Animatable<T, V>.() -> Unit)? = null) {
        this.targetValue = targetValue
        state.value = targetValue
        block?.invoke(this)
    }

    suspend fun snapTo(targetValue: T) {
        this.targetValue = targetValue
        state.value = targetValue
    }

    suspend fun stop() {}

    /** snapTo under the tile engine's name (awaitValue): [target] a T or a boxed Offset (q1.o_2). */
    @Suppress("UNCHECKED_CAST")
    suspend fun awaitValue(target: Any?) {
        snapTo((if (target is q1.o_2) androidx.compose.ui.geometry.Offset(target.for_) else target) as T)
    }

    /**
     * animateDecay(initialVelocity, decaySpec, block): the stand-in runs no frames: a decay over a decay.KeywordCallback
     * jumps to its target, any other decay ends where it starts;
     * block sees that end once, as an animation scope (k.e_2) whose case_() is the value (an Offset boxed as q1.o_2).
     */
    suspend fun animateDecay(initialVelocity: Any?, animationSpec: Any?, block: Any?) {
        // flight: a float decay (decay.KeywordCallback: the spline fling, DelegatingAdapter kind 8) ends at its
        // target, each component decayed with its own velocity component.
        val floatDecay = (animationSpec as? k.q_2)?.floatDecaySpec as? decay.KeywordCallback
        if (floatDecay != null) {
            val start: Any? = value
            val velocity = if (initialVelocity is q1.o_2) androidx.compose.ui.geometry.Offset(initialVelocity.for_) else initialVelocity
            val end: Any? = when {
                start is androidx.compose.ui.geometry.Offset && velocity is androidx.compose.ui.geometry.Offset ->
                    androidx.compose.ui.geometry.Offset(floatDecay.getPositionUs(start.x, velocity.x), floatDecay.getPositionUs(start.y, velocity.y))
                start is Float && velocity is Number -> floatDecay.getPositionUs(start, velocity.toFloat())
                else -> start
            }
            @Suppress("UNCHECKED_CAST")
            snapTo(end as T)
        }
        val now: Any? = value
        val boxed: Any? = if (now is androidx.compose.ui.geometry.Offset) q1.o_2(now.packedValue) else now
        @Suppress("UNCHECKED_CAST")
        (block as? (Any?) -> Any?)?.invoke(object : k.e_2() {
            override fun case_(): Any? = boxed
        })
    }

    fun asState(): State<T> = state
}

fun Animatable(initialValue: Float): Animatable<Float, AnimationVector1D> = Animatable(initialValue, Float.VectorConverter)

class AnimationState<T, V : AnimationVector>(val typeConverter: TwoWayConverter<T, V>?, initialValue: T) {
    var value: T = initialValue
        internal set
    var isRunning: Boolean = false
        internal set
}

fun AnimationState(initialValue: Float): AnimationState<Float, AnimationVector1D> = AnimationState(Float.VectorConverter, initialValue)

fun <T, V : AnimationVector> AnimationState<T, V>.copy(value: T = this.value): AnimationState<T, V> = AnimationState(typeConverter, value)

class AnimationScope<T, V : AnimationVector>(val value: T, val targetValue: T) {
    fun cancelAnimation() {}
}

/** animateTo on an AnimationState: the state takes the target at once; block sees one frame at the target. */
suspend fun <T, V : AnimationVector> AnimationState<T, V>.animateTo(
    targetValue: T,
    animationSpec: AnimationSpec<T>? = null,
    sequentialAnimation: Boolean = false,
    block: AnimationScope<T, V>.() -> Unit = {},
) {
    value = targetValue
    AnimationScope<T, V>(targetValue, targetValue).block()
}

/** animate(initial, target): block sees the target at once. */
suspend fun animate(
    initialValue: Float,
    targetValue: Float,
    initialVelocity: Float = 0f,
    animationSpec: AnimationSpec<Float>? = null,
    block: (value: Float, velocity: Float) -> Unit,
) = block(targetValue, 0f)

fun animateFloatAsState(
    targetValue: Float,
    animationSpec: AnimationSpec<Float>? = null,
    visibilityThreshold: Float = 0.01f,
    label: String = "FloatAnimation",
    finishedListener: ((Float) -> Unit)? = null,
): State<Float> {
    val state = remember { mutableStateOf(targetValue) }
    state.value = targetValue
    return state
}

class InfiniteTransition

fun rememberInfiniteTransition(label: String = "InfiniteTransition"): InfiniteTransition = remember { InfiniteTransition() }

/** The value stays at its initial value (no frames run here). */
fun InfiniteTransition.animateFloat(
    initialValue: Float,
    targetValue: Float,
    animationSpec: InfiniteRepeatableSpec<Float>,
    label: String = "FloatAnimation",
): State<Float> = remember { mutableStateOf(initialValue) }
