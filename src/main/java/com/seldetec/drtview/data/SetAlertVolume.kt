/*
 * Stores the alert volume float in the given preferences editor.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun setAlertVolume(editor: MutablePreferences, volume: Float) {
    editor[SettingsStore.alertVolumeKey] = volume
}
