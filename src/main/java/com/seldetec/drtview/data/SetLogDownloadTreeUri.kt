package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores the log download tree URI as a plain string under its key.
 */
suspend fun MutablePreferences.setLogDownloadTreeUri(uri: String) {
    this[SettingsStore.logDownloadTreeUriKey] = uri
}
