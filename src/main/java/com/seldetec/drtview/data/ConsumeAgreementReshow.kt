/*
 * A DataStore edit action that removes the agreement reshow pending key; it does not touch
 * SettingsStore._agreementForcedThisLaunch.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

/** 동의 재고지 래치를 영속적으로 소비. */
private class ConsumeAgreementReshow : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.remove(SettingsStore.agreementReshowPendingKey)
    }
}
