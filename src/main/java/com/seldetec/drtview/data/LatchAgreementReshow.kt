/*
 * Reads only the first prefs emission and raises the matching forced-this-launch flag for each
 * pending key stored as true. Flags are only ever set here, never cleared, so a missing or false
 * key leaves them unchanged.
 */
package com.seldetec.drtview.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * 첫 방출된 prefs에 남은 재고지/가이드 래치를 이번 실행의 강제 플래그로 올린다.
 */
private class LatchAgreementReshow : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val p = SettingsStore.prefsFlow.first()
        if (p[SettingsStore.agreementReshowPendingKey] == true) {
            SettingsStore._agreementForcedThisLaunch.value = true
        }
        if (p[SettingsStore.guidePromptPendingKey] == true) {
            SettingsStore._guidePromptForcedThisLaunch.value = true
        }
    }
}
