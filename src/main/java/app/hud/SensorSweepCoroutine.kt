package app.hud

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import app.ui.components.MotorHitSuspend

// Pointer loop: each press is dragged with [MotorHitSuspend]; when the drag ends both axes
// are reset to 0 and (0, 0) is reported through onUpdate.
class SensorSweepCoroutine(
    private val rangeMin: Float,
    private val rangeMax: Float,
    private val onUpdate: (Float, Float) -> Unit,
    private val sensor: g3.v_2,
    private val xAxis: MutableFloatState,
    private val yAxis: MutableFloatState,
) {
    suspend fun AwaitPointerEventScope.run() {
        while (true) {
            val down = awaitFirstDown()
            drag(down.id, MotorHitSuspend(rangeMin, rangeMax, onUpdate, sensor, xAxis, yAxis))

            // Reached whenever the drag ends, so both state and callback return to the centre, (0,
            // 0), after every press.
            xAxis.floatValue = 0f
            yAxis.floatValue = 0f
            onUpdate.invoke(0f, 0f)
        }
    }
}
