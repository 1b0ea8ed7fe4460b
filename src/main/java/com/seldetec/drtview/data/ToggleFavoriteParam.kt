/*
 * Saves the caller-built set as the whole favorite parameter name set.
 */
package com.seldetec.drtview.data

import prefs.KeyedEditor

/** 保存更新后的收藏参数名集合。 */
suspend fun toggleFavoriteParam(editor: KeyedEditor, updated: Set<String>) {
    editor[SettingsStore.favoriteParamNamesKey] = updated
}
