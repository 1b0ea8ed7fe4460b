/*
 * Dispatches a two-argument callback on an integer kind against a MainViewModel. Kinds 0 and 1
 * write a pair of joystick axes, kind 2 sets a vehicle parameter, kind 4 draws the settings screen
 * with a supplied Composer, and any other kind throws. The file-level suppression lets this code
 * call Compose internals such as updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.viewModelScope
import app.settings2.SettingsScreens
import app.vehicle2.MainViewModel
import kotlinx.coroutines.launch

/** Two-argument callback whose behaviour for [viewModel] is selected by [kind]. */
class StateActionLambda(
    val kind: Int,
    val viewModel: MainViewModel,
) : app.coroutines.flow.BinaryFunction {

    /**
     * Arguments are cast without checks, so a caller passing the wrong types for a kind gets a
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val roll = p1 as Float
                val pitch = p2 as Float

                viewModel.joystickController.rollAxis = roll
                viewModel.joystickController.pitchAxis = pitch
                // Both axes are assigned before ensureStarted, so a start sees the new pair.
                viewModel.joystickController.ensureStarted()
            }
            1 -> {
                val yaw = p1 as Float
                val throttle = p2 as Float

                viewModel.joystickController.yawAxis = yaw
                viewModel.joystickController.throttleAxis = throttle
                viewModel.joystickController.ensureStarted()
            }
            2 -> {
                val paramId = p1 as String
                val value = p2 as Float

                // The suspending call runs in viewModelScope, so invoke returns before the
                // parameter is written.
                viewModel.viewModelScope.launch {
                    viewModel.setParameterSmart(paramId, value)
                }
            }
            4 -> {
                val composer = p1 as Composer

                // The vehicle settings content.
                SettingsScreens(viewModel, composer, updateChangedFlags(1))
            }
            // The other kinds of this group have no caller in the program (moved aside to StateActionLambdaMergedCases.kt).
            else -> throw IllegalArgumentException("StateActionLambda kind $kind")
        }
        return Unit
    }

    /**
     * Takes kind last and discards the middle Int.
     */
    constructor(viewModel: MainViewModel, ignored: Int, kind: Int) : this(kind, viewModel)
}
