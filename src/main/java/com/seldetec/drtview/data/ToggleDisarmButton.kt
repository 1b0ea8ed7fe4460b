/*
 * Writes the disarm-button visibility flag through the suspending editor.
 */
package com.seldetec.drtview.data

import prefs.KeyedEditor

/** 显示/隐藏上锁按钮。 */
suspend fun toggleDisarmButton(editor: KeyedEditor, visible: Boolean) {
    editor[SettingsStore.showDisarmButtonKey] = visible
}
