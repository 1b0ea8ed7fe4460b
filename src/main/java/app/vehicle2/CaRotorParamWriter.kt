/*
 * writeParam stores the held value on the vehicle as CA_ROTOR<n>_P<suffix>. Only if that succeeds
 * does it mirror the value in rotorParams and recompute rotor geometry. adjust is a scroll-driven
 * snap animation on a SliderState: it reports the snapped step, may first move the interpolator's
 * limit when the target is far off, then animates toward it through flingTo.
 */
package app.vehicle2

import app.animation.ValueStore
import app.animation.animateValue
import app.gestures.ScrollingScope
import app.layout2.Interpolator2
import app.ui.scroll.SliderState
import kotlin.math.abs

class CaRotorParamWriter(
    private val rotorIndex: Int,
    private val value: Float,
    private val store: MainViewModel,
    ) {
    suspend fun writeParam(paramSuffix: String) {
        // For example, rotor 1 with suffix "X" gives CA_ROTOR1_PX.
        val paramName = "CA_ROTOR${rotorIndex}_P${paramSuffix}"
        val ok = store.setParameterChecked(paramName, value, 9, value)
        if (!ok) return
        store.rotorParams[paramName] = value
        store.updateRotorGeometry()
    }

    /**
     * Inside adjust, value is the SliderState parameter, which shadows the class's float value.
     */
    suspend fun ScrollingScope.adjust(
        value: SliderState,
        src: ValueStore,
        rawSnapIndex: Int,
        keyCode: Float,
    ) {
        val dragSrc = src
        val scope = this

        val anim = Interpolator2(scope, value, 1)
        val snappedIndex = value.snapToStep(rawSnapIndex)
        value.stepSink.accept(snappedIndex)
        val direction = rawSnapIndex > value.minValue
        val intervalSize = anim.maxValue() - value.minValue + 1
        // Jump close to the target first when it is far outside the visible range
        if ((direction && rawSnapIndex > anim.maxValue() || !direction && rawSnapIndex < value.minValue)
            && abs(rawSnapIndex - value.minValue) >= 3
        ) {
            // With minValue 0 and maxValue 9, intervalSize is 10. A target of 25 sets the limit to
            // max(0, 15) = 15, one interval short of the target.
            anim.setLimit(if (direction) maxOf(value.minValue, rawSnapIndex - intervalSize)
            else minOf(value.minValue, rawSnapIndex + intervalSize))
        }
        val raw = anim.valueAt(rawSnapIndex) + keyCode

        var previous = 0f
        animateValue(
            raw, dragSrc
        ) { from, to ->
            anim.flingTo(from - previous, to)
            // Keeping the last from makes each flingTo call receive only the change since the
            // previous frame, not the total.
            previous = from
        }
    }
}
