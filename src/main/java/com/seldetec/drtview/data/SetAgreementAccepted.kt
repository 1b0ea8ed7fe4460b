/*
 * Records whether the agreement was accepted under its key in the given editor.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun setAgreementAccepted(editor: MutablePreferences, accepted: Boolean) {
    editor[SettingsStore.agreementAcceptedKey] = accepted
}
