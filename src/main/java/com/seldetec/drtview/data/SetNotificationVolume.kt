package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Saves the notification volume exactly as given, without clamping it to a range.
 */
suspend fun MutablePreferences.setNotificationVolume(volume: Float) {
    this[SettingsStore.notificationVolumeKey] = volume
}
