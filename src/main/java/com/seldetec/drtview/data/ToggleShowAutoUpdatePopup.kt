/*
 * Sets the stored auto-update popup flag inside a preferences edit to the given value.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.toggleShowAutoUpdatePopup(enable: Boolean) {
    this[SettingsStore.showAutoUpdatePopupKey] = enable
}
