/*
 * Turns a DecaySpec into per-component velocities, writing each into one reused FloatVector that
 * updateVelocity returns. The DecaySpec constructor keeps the spec and its threshold, and the
 * Context constructor keeps the application context and a fixed 8.0 threshold.
 */
package app.gesture

import android.content.Context
import app.anim.DecaySpec
import app.anim.FloatVector

class FlingTracker {
    val helper: Any?
    lateinit var velocityVector: Any
    var fallback: Any? = null
    var tracker: Any? = null
    val threshold: Float

    constructor(context: Context?) {
        helper = context?.applicationContext
        velocityVector = PendingAction.NONE
        if (context == null) {
            fallback = QueuedSend.EMPTY
        }
        threshold = 8.0f
    }

    constructor(helper: DecaySpec) : super() {
        this.helper = helper
        threshold = helper.threshold()
    }

    /**
     * Computes the velocity of every component at [time], reusing one lazily created vector.
     */
    fun updateVelocity(time: Long, template: FloatVector, input: FloatVector): FloatVector {
        // The copy is made only on the first call, so later calls overwrite and return that same
        // vector, sized by the first template.
        if (!::velocityVector.isInitialized) {
            velocityVector = template.copy()
        }
        val size = (velocityVector as FloatVector).size()
        for (idx in 0..<size) {
            val speed = (helper as DecaySpec).velocityAt(input.valueAt(idx), time)
            (velocityVector as FloatVector).setValue(speed, idx)
        }
        return velocityVector as FloatVector
    }
}
