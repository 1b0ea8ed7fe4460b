/*
 * Saves the joystick deadband value exactly as given, without any range check.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setJoystickDeadband(value: Float) {
    this[SettingsStore.joystickDeadbandKey] = value
}
