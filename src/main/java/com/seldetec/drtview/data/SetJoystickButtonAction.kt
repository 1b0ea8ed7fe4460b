/*
 * Writes the given string under the joystick button map key, replacing its previous content.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setJoystickButtonAction(s: String) {
    this[SettingsStore.joystickButtonMapKey] = s
}
