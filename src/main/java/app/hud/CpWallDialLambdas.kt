package app.hud

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.compose2.ComposeState
import app.compose2.FloatState
import app.coroutines.flow.BinaryFunction
import app.coroutines.flow.UnaryFunction
import app.dispatch.FeedItem
import app.ui.components.MotorHitSuspend

/**
 * CpWallCompass.Dial's draw block: the reach ring (where the knob stops) and, while the dial is
 * shown as active, an outline whose alpha follows the pulse.
 */
class RingLambda(val sizePx: Float, val radius: Float, val visible: Boolean, val pulse: animation.AnimatedState) : UnaryFunction {
    override fun invoke(arg1: Any?): Any? {
        val scope = arg1 as DrawScope
        val center = Offset(sizePx / 2f, sizePx / 2f)
        scope.drawCircle(Color.White.copy(alpha = 0.2f), radius * 0.85f, center, style = Stroke(1f))
        if (visible) scope.drawCircle(Color.White, radius - 1f, center, alpha = pulse.value, style = Stroke(2f))
        return Unit
    }
}

/**
 * CpWallCompass.Dial's pointer handler: a press moves the knob to the finger, each move follows it
 * (MotorHitSuspend's pointer mode hands on to CpWallCompass.updateAngle), and the release puts the
 * knob back in the centre with a zero output.
 */
class PointerHandlerLambda(
    val radius: Float,
    val maxDistance: Float,
    val dialFn: BinaryFunction,
    val density: unit.Density,
    val offsetX: ComposeState,
    val offsetY: ComposeState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val dialDensity = this@PointerHandlerLambda.density
        val onMove = MotorHitSuspend(radius, maxDistance, dialFn, dialDensity as app.unit.DataSink, offsetX, offsetY)
        awaitEachGesture {
            val down = awaitFirstDown()
            CpWallCompass.updateAngle(radius, maxDistance, dialFn, dialDensity, offsetX, offsetY, down.position.x, down.position.y)
            drag(down.id) { change ->
                val item = FeedItem().apply { position = change.position.packedValue }
                onMove.invoke(item)
                if (item.consumed) change.consume()
            }
            dialFn.invoke(0f, 0f)
            (offsetX as FloatState).setValue(0f)
            (offsetY as FloatState).setValue(0f)
        }
    }
}

/** Restart lambda of CpWallCompass.Dial: composes it again with the same arguments. */
class DialRestartLambda(
    val dialFn: BinaryFunction,
    val dialModifier: ui.Modifier,
    val dialSize: Float,
    val visible: Boolean,
    val dialContent: app.coroutines.flow.QuinaryFunction,
    val changeFlags: Int,
    val defaultsFlags: Int,
) : BinaryFunction {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        CpWallCompass.Dial(dialFn, dialModifier, dialSize, visible, dialContent, arg1 as app.compose2.Composer, w0.j_2.volatile_(changeFlags or 1), defaultsFlags)
        return Unit
    }
}
