/*
 * Saves the drone parameter version as a float in the given editor.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun setDroneParamVersion(editor: MutablePreferences, version: Float) {
    editor[SettingsStore.droneParamVersionKey] = version
}
