/*
 * Records the joystick mode 2 flag in the preferences being edited.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setJoystickMode2(mode2: Boolean) {
    this[SettingsStore.joystickMode2Key] = mode2
}
