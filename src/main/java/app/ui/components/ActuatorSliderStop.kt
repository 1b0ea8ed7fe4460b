/*
 * No-argument callback that passes its slider state and flag to rememberActuatorSliderStop, then
 * returns Unit.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

class ActuatorSliderStop(
    val sliderState: ActuatorSliderState,
    val valueState: MutableState<Boolean>
) : () -> Any? {
    override fun `invoke`(): Any? {
        rememberActuatorSliderStop(sliderState, valueState)
        return Unit
    }
}
