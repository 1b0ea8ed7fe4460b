package app.tiles

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animate
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import app.connection.FeatureRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import ui.e_2 as AbstractEncoder

/** Pan, zoom and rotation state of a view, with the limits that keep its content in place. */
class Simulation(
    val width: Int,
    val height: Int,
    @JvmField val host: SimulationController,
    val settings: AbstractEncoder?,
    val maxScale: Double,
    initialScale: Double,
    velocityTracker: FeatureRequest,
) {

    companion object {
        private const val DEFAULT_DURATION = 300
        private const val OVERSHOOT = 1.5f
        private const val DEGREES_TO_RADIANS = 0.017453292f

        /**
         * Animates the scale toward [destination] around ([targetX], [targetY]); returns `true` if
         * the scale is already there or the animation completed.
         */
        suspend fun advanceState(
            sim: Simulation,
            targetX: Float,
            targetY: Float,
            destination: Double,
            interpolator: AnimationSpec<Float>,
        ): Boolean {
            // The clamped target sets the end offsets, and applyScale clamps every intermediate
            // scale again.
            val settledScale = sim.clampValue(destination)
            val screenY = sim.offsetY
            val screenX = sim.offsetX
            val scaleHolder = sim.scale
            val scaleNow = scaleHolder.doubleValue

            // This compares against the unclamped destination, so an exact match means there is
            // nothing to animate and counts as success.
            if (scaleNow == destination) return true

            val originalX = screenX.doubleValue
            val originalY = screenY.doubleValue
            val ratio = settledScale / scaleNow
            val pivotX = screenX.doubleValue
            val pivotY = screenY.doubleValue
            val currentScale = scaleHolder.doubleValue
            // This keeps the content point under (targetX, targetY) fixed. With offset 100, target
            // 50 and scale 1 → 2 the end offset is (100 + 50) * 2 - 50 = 250.
            val endX = (originalX + targetX) * ratio - targetX
            val endY = (originalY + targetY) * ratio - targetY

            // This is false when the animation is cancelled or fails. With no scope, nothing
            // animates and the result is true.
            val completed =
                sim.runSimulation {
                    // One fraction from 0 to 1 drives both scale and offsets linearly, so they
                    // stay in step on every frame.
                    animate(0f, 1f, animationSpec = interpolator) { fraction, _ ->
                        applyScale(sim, currentScale + (settledScale - currentScale) * fraction)
                        sim.updatePositions(
                            pivotX + (endX - pivotX) * fraction,
                            pivotY + (endY - pivotY) * fraction,
                        )
                    }
                }
            return completed
        }

        /** Sets the clamped scale, recomputes the derived coordinates and requests a redraw. */
        @JvmStatic
        fun applyScale(sim: Simulation, value: Double) {
            val clamped = sim.clampValue(value)
            // The scale must be stored before recomputeAverages, which divides by it.
            sim.scale.doubleValue = clamped
            sim.recomputeAverages()
            sim.requestRedraw()
        }

        /** Radius at angle [rotation] (radians) of an ellipse with semi-axes [chordX] and [chordY]. */
        fun projectedRadius(chordX: Float, chordY: Float, rotation: Float): Float {
            // Polar radius of an ellipse, ab / √((a sinθ)² + (b cosθ)²). At 0 it returns chordX
            // and at π/2 it returns chordY. With both semi-axes zero the division is 0/0.
            val projected =
                sqrt(
                    (chordX * sin(rotation.toDouble()).toFloat()).toDouble().pow(2.0).toFloat() +
                        (chordY * cos(rotation.toDouble()).toFloat()).toDouble().pow(2).toFloat()
                )
            val result = (chordX * chordY) / projected
            return result
        }
    }

    var offsetBounds = VisibleAreaPadding(0, 0, 0, 0)
    /**
     * The initial scale is stored without going through clampValue.
     */
    @JvmField
    val scale: w0.b1_2 = mutableDoubleStateOf(initialScale) as w0.b1_2
    val xStep = Animatable(0.0f)
    val yStep = Animatable(Offset.Zero, Offset.VectorConverter)
    val zStep = Animatable(0.0f)
    val frameBudget = k.o1_2(DEFAULT_DURATION, 0, k.t_2.new_)
    val easing = k.q_2(j.r0(OVERSHOOT))
    var scope: CoroutineScope? = null
    /**
     * Continuations suspended in awaitStart while scope is null.
     */
    val pending: ArrayList<Continuation<Unit>> = arrayListOf()
    val ready = derivedStateOf { scope != null }
    val busy = mutableStateOf(false)
    val enabled = mutableStateOf(true)
    val active = mutableStateOf(true)
    val animated = mutableStateOf(true)
    /**
     * In degrees; every use multiplies by DEGREES_TO_RADIANS before trigonometry.
     */
    val angle = mutableFloatStateOf(0.0f)
    /**
     * Scaled content pixel at the view's left and top edges.
     */
    val offsetX = mutableDoubleStateOf(0.0)
    val offsetY = mutableDoubleStateOf(0.0)
    val velocityX = mutableDoubleStateOf(0.0)
    val velocityY = mutableDoubleStateOf(0.0)
    @JvmField
    val momentumX: w0.b1_2 = mutableDoubleStateOf(0.0) as w0.b1_2
    @JvmField
    val momentumY: w0.b1_2 = mutableDoubleStateOf(0.0) as w0.b1_2
    val center = mutableStateOf(IntSize(0, 0))
    val minScale = mutableDoubleStateOf(0.0)
    val dragging = mutableStateOf(false)
    /**
     * Always zero, so every buffer in updatePositions is 0.
     */
    val origin = Offset(0.0f, 0.0f)

    fun requestRedraw() {
        // Until the view size is known, neither the callback nor a frame request is issued.
        if (getCenter() == IntSize.Zero) return
        host.callback()
        // trySend never suspends; if the channel cannot take it, the request is dropped.
        host.frames.trySend(Unit)
    }

    val isReady: Boolean
        get() = ready.value

    fun getCenter(): IntSize = center.value

    val isActive: Boolean
        get() = active.value

    /**
     * Extents depend on rotation, so the offsets are re-clamped after the angle changes. Nothing
     * happens when inactive, when animation is off, or when there is no scope.
     */
    fun launchAnimation(angle: Float, eventQueue: Offset) {
        if (isActive && animated.value)
            scope?.launch {
                this@Simulation.angle.floatValue += angle
                updatePositions(offsetX.doubleValue, offsetY.doubleValue)
            }
    }

    fun advance(scaleFactor: Double, focusPoint: Offset) {
        if (!isActive) return
        val previousScale = scale.doubleValue
        applyScale(
            this,
            scale.doubleValue *
                scaleFactor,
        )
        // This is the ratio actually applied after clamping. With scale 4, maxScale 5 and factor 2
        // it is 5 / 4 = 1.25, not 2.
        val injection = scale.doubleValue / previousScale
        // Undoing the view rotation puts the focus in the same unrotated frame as the offsets.
        val invAngle = -(angle.floatValue * DEGREES_TO_RADIANS)
        val focusRotated = rotateVector(invAngle, focusPoint)
        val rawOffsetX =
            (offsetX.doubleValue +
                    focusRotated.x) * injection -
                focusRotated.x
        val rawOffsetY =
            (offsetY.doubleValue +
                    focusRotated.y) * injection -
                focusRotated.y
        updatePositions(rawOffsetX, rawOffsetY)
    }

    fun <T> toScreenPoint(focusPoint: Offset, handler: (Double, Double) -> T): T {
        val invAngle = -(angle.floatValue * DEGREES_TO_RADIANS)
        val focusRotated = rotateVector(invAngle, focusPoint)
        // The handler receives the point as a fraction of the scaled content size; 0 to 1 lies
        // inside the content.
        val tx = (offsetX.doubleValue + focusRotated.x) / (scale.doubleValue * width)
        val ty = (offsetY.doubleValue + focusRotated.y) / (scale.doubleValue * height)
        val point = handler.invoke(tx, ty)
        return point
    }

    /** Clamps and stores the pan offsets for the current scale and rotation, then requests a redraw. */
    fun updatePositions(targetX: Double, targetY: Double) {
        val rotation = angle.floatValue * DEGREES_TO_RADIANS

        val extentX =
            projectedRadius(
                getCenter().width.toFloat(),
                getCenter().height.toFloat(),
                rotation,
            )
        // Half of what rotation adds to the visible width; 0 when unrotated.
        val screenOffsetX = (extentX - getCenter().width) / 2.0f
        // When the content is narrower than the view it may move only inside it. Width 1000, scale
        // 0.5 and view 800 give the range [-300, 0].
        val nextX =
            if (width * scale.doubleValue < extentX) {
                val bufferX =
                    (width *
                            origin.x) *
                        scale.doubleValue
                targetX.coerceIn(
                    width * scale.doubleValue -
                            extentX -
                            bufferX +
                            screenOffsetX,
                    bufferX + screenOffsetX,
                )
            } else {
                // Otherwise the view must stay over the content. Width 1000, scale 1 and view 800
                // give [0, 200].
                val bufferX =
                    origin.x *
                        extentX
                targetX.coerceIn(
                    (-bufferX + screenOffsetX).toDouble(),
                    width * scale.doubleValue +
                            (bufferX + screenOffsetX) -
                            extentX,
                )
            }
        offsetX.doubleValue = nextX
        // Y repeats X with the axes swapped; it never reads the new offsetX.
        val rotationY = angle.floatValue * DEGREES_TO_RADIANS

        val extentY =
            projectedRadius(
                getCenter().height.toFloat(),
                getCenter().width.toFloat(),
                rotationY,
            )
        val screenOffsetY = (extentY - getCenter().height) / 2.0f
        val nextY =
            if (height * scale.doubleValue < extentY) {
                val bufferY =
                    (height *
                            origin.y) *
                        scale.doubleValue
                targetY.coerceIn(
                    height * scale.doubleValue -
                            extentY -
                            bufferY +
                            screenOffsetY,
                    bufferY + screenOffsetY,
                )
            } else {
                val bufferY =
                    origin.y *
                        extentY
                targetY.coerceIn(
                    (-bufferY + screenOffsetY).toDouble(),
                    height * scale.doubleValue +
                            (bufferY + screenOffsetY) -
                            extentY,
                )
            }
        offsetY.doubleValue = nextY
        // The averages read both offsets, so they are recomputed only after both are stored.
        recomputeAverages()
        requestRedraw()
    }

    /** Runs [block] in [scope] and waits for it; returns `false` if it did not complete normally. */
    suspend fun runSimulation(block: suspend () -> Unit): Boolean {
        var completed = true
        // With a null scope the block never runs and true is returned.
        val job = scope?.launch { block() }
        if (job != null) {
            // The cause is non-null when the job was cancelled or failed.
            job.invokeOnCompletion { cause -> completed = cause == null }
            job.join()
        }
        return completed
    }

    /** Rotates [point] by [angle] radians about the centre of the view. */
    fun rotateVector(angle: Float, point: Offset): Offset {
        // Integer halving rounds odd sizes down.
        val centerOffsetX = (getCenter().width / 2).toFloat()
        val centerOffsetY = (getCenter().height / 2).toFloat()
        // Equivalent to cx + (x−cx)cosθ − (y−cy)sinθ; y below is cy + (x−cx)sinθ + (y−cy)cosθ.
        val x: Float =
            if (angle != 0.0f) {
                point.x *
                        cos(angle.toDouble())
                            .toFloat() +
                        ((1.0f -
                                cos(angle.toDouble())
                                    .toFloat()) *
                                centerOffsetX +
                                centerOffsetY *
                                sin(angle.toDouble())
                                    .toFloat()) -
                        point.y *
                        sin(angle.toDouble())
                            .toFloat()
            } else {
                // An angle of exactly 0 returns the input untouched, with no rounding from
                // trigonometry.
                point.x
            }
        val y: Float =
            if (angle != 0.0f) {
                point.x *
                        sin(angle.toDouble())
                            .toFloat() +
                        ((1.0f -
                                cos(angle.toDouble())
                                    .toFloat()) *
                                centerOffsetY -
                                centerOffsetX *
                                sin(angle.toDouble())
                                    .toFloat()) +
                        point.y *
                        cos(angle.toDouble())
                            .toFloat()
            } else {
                point.y
            }
        val result = Offset(x, y)
        return result
    }

    fun recomputeAverages() {
        velocityX.doubleValue =
            getCenter().width / 2.0
        velocityY.doubleValue =
            getCenter().height /
                2.0
        // Content fraction under the view centre. Offset 200, view 800, width 1000 and scale 1
        // give (200 + 400) / 1000 = 0.6.
        momentumX.doubleValue =
            (offsetX.doubleValue + velocityX.doubleValue) /
                (scale.doubleValue * width)
        momentumY.doubleValue =
            (offsetY.doubleValue + velocityY.doubleValue) /
                (scale.doubleValue * height)
    }

    fun <T> rotatePoint(centerX: Double, centerY: Double, handler: (Int, Int) -> T): T {
        // Converts content fractions into scaled content pixels.
        val pivotX = width * centerX * scale.doubleValue
        val pivotY = height * centerY * scale.doubleValue
        val focusX = width * momentumX.doubleValue * scale.doubleValue
        val focusY = height * momentumY.doubleValue * scale.doubleValue
        val rotation = angle.floatValue * DEGREES_TO_RADIANS
        // Rotates about the content point under the view centre by the current angle.
        val pointX =
            (pivotX - focusX) *
                cos(rotation.toDouble())
                    .toFloat() +
                focusX -
                (pivotY - focusY) *
                sin(rotation.toDouble())
                    .toFloat()
        val pointY =
            (pivotX - focusX) *
                sin(rotation.toDouble())
                    .toFloat() +
                focusY +
                (pivotY - focusY) *
                cos(rotation.toDouble())
                    .toFloat()
        // toInt truncates toward zero.
        val transformed = handler.invoke(pointX.toInt(), pointY.toInt())
        return transformed
    }

    /** Clamps [value] between the minimum scale (at least [Double.MIN_VALUE]) and [maxScale]. */
    fun clampValue(value: Double): Double {
        // The floor keeps the scale positive, so divisions by scale never see zero. A minScale of
        // 0 becomes Double.MIN_VALUE.
        val floor = max(minScale.doubleValue, Double.MIN_VALUE)
        val lowerLimit = minScale.doubleValue
        // A minScale above maxScale becomes the upper limit instead.
        val upperBound = if (maxScale < lowerLimit) lowerLimit else maxScale
        val clamped = value.coerceIn(floor, upperBound)
        return clamped
    }

    suspend fun stopAnimations() {
        zStep.stop()
        yStep.stop()
        xStep.stop()
    }

    suspend fun awaitStart() {
        // Returns at once when a scope exists. Otherwise it suspends, with no timeout, until a
        // continuation in pending is resumed.
        if (scope == null) suspendCoroutine<Unit> { pending.add(it) }
    }
}
