package app.lambdas

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import animation.AnimationConfig
import app.tiles.Simulation
import app.tiles.ViewportUpdater
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.launch

/**
 * The app's R8 lambda group app.lambdas.PointerInputLambda: pointer-input handlers over two captures, by kind.
 * 3: the tile map's pan, pinch-zoom and rotate gesture (WindowHelper.renderAnchored; [second] is the fling decay the
 * composition remembers): a touch stops the map's animations; past the touch slop each event zooms the [Simulation]
 * about the fingers' centroid, turns it by their rotation and moves it with their pan (turned into the unrotated
 * frame); on release the map flings on with the fingers' last velocity (ViewportUpdater, with the remembered decay).
 */
class PointerInputLambda(val kind: Int, val first: Any?, val second: Any?) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            3 -> {
                val simulation = first as Simulation
                val slop = 8f * density
                awaitEachGesture {
                    awaitFirstDown(requireUnconsumed = false)
                    simulation.scope?.launch { simulation.stopAnimations() }
                    var pastSlop = false
                    var panSum = Offset.Zero
                    var velocity = Offset.Zero
                    var lastTime = -1L
                    while (true) {
                        val event = awaitPointerEvent()
                        val changes = event.changes
                        if (changes.none { it.pressed }) break
                        val moving = changes.filter { it.pressed && it.previousPressed }
                        if (moving.isEmpty()) continue
                        val centroid = centroid(moving, true)
                        val pan = centroid - centroid(moving, false)
                        val previousSize = spread(moving, false)
                        val zoom = if (moving.size > 1 && previousSize > 0f) spread(moving, true) / previousSize else 1f
                        val rotation = if (moving.size > 1) turn(moving) else 0f
                        if (!pastSlop) {
                            panSum += pan
                            pastSlop = panSum.getDistance() > slop || moving.size > 1
                            if (!pastSlop) continue
                        }
                        if (zoom != 1f) simulation.advance(zoom.toDouble(), centroid)
                        if (rotation != 0f) simulation.launchAnimation(rotation, centroid)
                        if (pan != Offset.Zero) {
                            val moved = unrotated(simulation, pan)
                            simulation.updatePositions(simulation.offsetX.doubleValue - moved.x, simulation.offsetY.doubleValue - moved.y)
                        }
                        val time = moving[0].uptimeMillis
                        if (lastTime >= 0 && time > lastTime) velocity = pan * (1000f / (time - lastTime))
                        lastTime = time
                        changes.forEach { it.consume() }
                    }
                    if (pastSlop && velocity != Offset.Zero) fling(simulation, unrotated(simulation, velocity), second)
                }
            }
            else -> throw IllegalStateException("app.lambdas.PointerInputLambda kind $kind")
        }
    }

    private fun centroid(changes: List<PointerInputChange>, current: Boolean): Offset {
        var sum = Offset.Zero
        for (change in changes) sum += if (current) change.position else change.previousPosition
        return sum / changes.size.toFloat()
    }

    /** The fingers' mean distance from their centroid. */
    private fun spread(changes: List<PointerInputChange>, current: Boolean): Float {
        val centre = centroid(changes, current)
        var sum = 0f
        for (change in changes) sum += ((if (current) change.position else change.previousPosition) - centre).getDistance()
        return sum / changes.size
    }

    /** The fingers' mean turn about their centroid since the last event, in degrees. */
    private fun turn(changes: List<PointerInputChange>): Float {
        val now = centroid(changes, true)
        val before = centroid(changes, false)
        var sum = 0f
        for (change in changes) {
            val a = change.position - now
            val b = change.previousPosition - before
            var delta = Math.toDegrees((atan2(a.y, a.x) - atan2(b.y, b.x)).toDouble()).toFloat()
            if (delta > 180f) delta -= 360f else if (delta < -180f) delta += 360f
            sum += delta
        }
        return sum / changes.size
    }

    /** A screen vector turned back by the map's rotation, into the frame the offsets are kept in. */
    private fun unrotated(simulation: Simulation, vector: Offset): Offset {
        val angle = -Math.toRadians(simulation.angle.floatValue.toDouble())
        if (angle == 0.0) return vector
        val c = cos(angle).toFloat()
        val s = sin(angle).toFloat()
        return Offset(vector.x * c - vector.y * s, vector.x * s + vector.y * c)
    }

    /** Flings the map on with [velocity] (px/s): ViewportUpdater decays the offsets with the remembered [decay] spec. */
    private fun fling(simulation: Simulation, velocity: Offset, decay: Any?) {
        if (!simulation.isActive) return
        simulation.scope?.launch { ViewportUpdater(simulation, velocity.x, velocity.y, decay as AnimationConfig).run() }
    }
}
