/*
 * Writes the airspace voice announcement flag through the given editor.
 */
package com.seldetec.drtview.data

import prefs.KeyedEditor

/** 开启或禁用空域语音播报。 */
suspend fun toggleAirspaceVoice(editor: KeyedEditor, enabled: Boolean) {
    editor[SettingsStore.airspaceVoiceKey] = enabled
}
