/*
 * Sets the stored virtual joystick visibility flag inside a preferences edit.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.toggleVirtualJoystick(visible: Boolean) {
    this[SettingsStore.showVirtualJoystickKey] = visible
}
