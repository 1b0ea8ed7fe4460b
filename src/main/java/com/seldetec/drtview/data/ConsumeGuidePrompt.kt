/*
 * Works like ConsumeAgreementReshow but removes the guide prompt pending key, leaving
 * SettingsStore._guidePromptForcedThisLaunch as it is.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

/** [ConsumeAgreementReshow]의 가이드 프롬프트 버전. */
private class ConsumeGuidePrompt : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.remove(SettingsStore.guidePromptPendingKey)
    }
}
