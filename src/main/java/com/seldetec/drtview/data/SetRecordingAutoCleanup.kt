package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Records in the edited preferences whether automatic recording cleanup is turned on.
 */
suspend fun MutablePreferences.setRecordingAutoCleanup(enable: Boolean) {
    this[SettingsStore.recordingAutoCleanupKey] = enable
}
