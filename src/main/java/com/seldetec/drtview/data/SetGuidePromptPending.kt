/*
 * Marks in the edited preferences whether the guide prompt is still pending.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setGuidePromptPending(pending: Boolean) {
    this[SettingsStore.guidePromptPendingKey] = pending
}
