/*
 * Puts the encoded video source profile list and the selected source name into the given editor,
 * replacing earlier values.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun persistVideoSourceProfiles(
    editor: MutablePreferences,
    encoded: String,
    selectedName: String
) {
    editor[SettingsStore.videoSourceProfilesKey] = encoded
    editor[SettingsStore.selectedVideoSourceKey] = selectedName
}
