/*
 * Builds the joystick settings section as one column of controls, each reading a SettingsStore
 * value and writing changes back through a store setter. The joystick-enabled flag is read once at
 * the top and passed as the enabled argument to the stick mode selector and the deadband gauge.
 * Boolean setters reach the kit through the toggle wrapper. The button mapping block also receives
 * the live pressed-button mask from JoystickState.
 */
@file:JvmName("JoystickSettingsKt")

package app.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import app.coroutines.flow.BinaryFunction
import app.ui.components.AlertComposables
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import joystick.JoystickState

/** A SettingsStore setter as the kit's (Boolean) callback. */
private fun toggle(set: (Boolean) -> Unit) = object : db.d_2 {
    // Casts the argument to Boolean before calling the setter, so any other argument type fails
    // with a ClassCastException.
    override fun invoke(p1: Any?): Any? {
        set(p1 as Boolean)
        return Unit
    }
}

/**
 * The joystick settings section (SettingsScreens.JoystickSettings): on-screen joystick, USB joystick on/off, stick
 * mode, deadband, expo, circle correction, the four axis reversals (SettingsSectionContent 1-4), then the button mapping.
 */
fun JoystickSettings(vm: MainViewModel, content: BinaryFunction, composer: w0.i_2, changed: Int) {
    val c = currentComposer as w0.i_2
    val store = SettingsStore
    // Read once per composition, so the gated controls below all see the same value.
    val enabled = store.joystickEnabled.value
    Column {
        AlertComposables.showAlert(stringResource(R.string.settings_ui_virtual_joystick), store.showVirtualJoystick.value, toggle(store::toggleVirtualJoystick), c, 0)
        AlertComposables.showAlert(stringResource(R.string.settings_joystick_enabled), enabled, toggle(store::toggleJoystickEnabled), c, 0)
        val modes = listOf(stringResource(R.string.settings_joystick_mode1), stringResource(R.string.settings_joystick_mode2))
        // Index 1 means mode 2: the callback stores joystickMode2 as true only when the chosen
        // index equals 1, so choosing index 0 stores false.
        AlertComposables.showSelectedPage(stringResource(R.string.settings_joystick_mode), modes, if (store.joystickMode2.value) 1 else 0,
            enabled, 0f, 48f, null, null, null, { index: Any? -> store.setJoystickMode2(index == 1) }, c, 0, 0)
        Row {
            androidx.compose.material3.Text(stringResource(R.string.settings_joystick_deadband))
            AlertComposables.Gauge(store.joystickDeadband.value, object : db.d_2 {
                // Any Number the gauge reports is converted to Float before it is stored.
                override fun invoke(p1: Any?): Any? = store.setJoystickDeadband((p1 as Number).toFloat())
            }, null, jb.o_2(0f, 0.2f), 3, enabled, null, c, 0, 0)
            // The current deadband is shown with two decimals, e.g. 0.05 reads "0.05".
            androidx.compose.material3.Text(String.format("%.2f", store.joystickDeadband.value))
        }
        AlertComposables.showAlert(stringResource(R.string.settings_joystick_expo), store.joystickExpo.value, toggle(store::toggleJoystickExpo), c, 0)
        AlertComposables.showAlert(stringResource(R.string.settings_joystick_circle_correction), store.joystickCircleCorrection.value,
            toggle(store::toggleJoystickCircleCorrection), c, 0)
        val reversals = listOf(store.joystickReverseRoll, store.joystickReversePitch, store.joystickReverseYaw, store.joystickReverseThrottle)
        // Numbers the reversals 1 to 4, in roll, pitch, yaw, throttle order.
        reversals.forEachIndexed { i, state -> Row { SettingsSectionContent(state, i + 1)(this) } }
        // The button mapping (SettingsContentBlock kind 1): the stored mapping and the buttons pressed now.
        val pressed = JoystickState.buttonMask.collectAsState()
        SettingsContentBlock(store.joystickButtonMap, pressed, 1).invoke(null, c, 0)
    }
}
