/*
 * Stores the auto-record-on-arm setting as the given Boolean via editor.
 */
package com.seldetec.drtview.data

import prefs.KeyedEditor

suspend fun toggleAutoRecordOnArm(editor: KeyedEditor, enable: Boolean) {
    editor[SettingsStore.autoRecordOnArmKey] = enable
}
