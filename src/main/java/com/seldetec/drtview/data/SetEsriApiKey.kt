/*
 * Stores the given Esri API key string as is in the editor.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun setEsriApiKey(editor: MutablePreferences, trimmed: String) {
    editor[SettingsStore.esriApiKeyKey] = trimmed
}
