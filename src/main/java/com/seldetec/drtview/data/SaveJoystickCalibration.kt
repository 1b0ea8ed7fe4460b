/*
 * Stores the joystick axis calibration string as given, overwriting the previous value.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun saveJoystickCalibration(editor: MutablePreferences, s: String) {
    editor[SettingsStore.joystickAxisCalKey] = s
}
