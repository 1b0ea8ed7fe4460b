/*
 * Writes the already-encoded link profile list and the selected profile name into the same editor;
 * no encoding happens here.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun persistLinkProfiles(
    editor: MutablePreferences,
    encoded: String,
    selectedName: String
) {
    editor[SettingsStore.linkProfilesKey] = encoded
    editor[SettingsStore.selectedLinkProfileKey] = selectedName
}
