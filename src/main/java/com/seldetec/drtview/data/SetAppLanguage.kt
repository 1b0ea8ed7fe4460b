/*
 * Writes the chosen language code under the app language key of the editor.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun setAppLanguage(editor: MutablePreferences, langCode: String) {
    editor[SettingsStore.appLanguageKey] = langCode
}
