package ui

import events.DelayEvent
import app.coroutines.flow.UnaryFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.tiles.Simulation
import app.tiles.UpdateJob
import kotlin.math.floor
import kotlin.math.ln

/**
 * Event handler bound to a [Simulation]; [caseIndex] selects which action runs
 * for the position carried by the incoming [DelayEvent].
 */
class DispatchLambda(val owner: Simulation, val caseIndex: Int) : UnaryFunction {

    override fun invoke(o: Any?): Any? {
        // A non-DelayEvent argument, including null, makes this cast throw.
        val event = o as DelayEvent
        val delay = event.delay

        when (caseIndex) {
            // caseIndex 0 — round the scale to a power of two and launch the update job
            0 -> {
                if (owner.isActive()) {
                    // Rounds scale*2 down to a power of two; scale 3 gives log2(6)=2.58, floored
                    // to 2, so 4. A scale of 0.4 gives 0.5.
                    val pow = Math.pow(2.0, floor(ln(owner.scale.value().toDouble() * 2.0) / ln(2.0)))
                    var newScale = pow
                    // While dragging, a rounded scale above damping falls back to minScale.
                    if (owner.dragging.value as Boolean && newScale > owner.damping) {
                        newScale = owner.minScale.value().toDouble()
                    }
                    // degrees to radians
                    val direction = -(owner.angle.value() * 0.017453292f)
                    val direction2 = owner.rotateVector(direction, delay)
                    // Nothing is launched when the owner has no scope.
                    owner.scope?.let { scope: CoroutineScope ->
                        scope.launch(block = UpdateJob(owner, direction2, newScale, null, 0))
                    }
                }
            }

            // caseIndex 1 — only when the host has an anchor
            1 -> if (owner.host.anchor != null) {
                owner.toScreenPoint(delay, ScaleCallback(owner, 6))
            }

            // caseIndex 2 — only when the host has a target
            2 -> if (owner.host.target != null) {
                owner.toScreenPoint(delay, ScaleCallback(owner, 3))
            }

            // caseIndex 3 — returns the callback's result
            3 -> return owner.toScreenPoint(delay, ScaleCallback(owner, 5)) as Boolean

            // any other caseIndex — returns the callback's result
            else -> return owner.toScreenPoint(delay, ScaleCallback(owner, 4)) as Boolean
        }
        // Cases 0 to 2 return Unit whether or not they acted.
        return Unit
    }
}
