/*
 * Stores the device type string in the editor as given.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun setDeviceType(editor: MutablePreferences, type: String) {
    editor[SettingsStore.deviceTypeKey] = type
}
