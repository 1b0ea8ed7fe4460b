package com.seldetec.drtview.data

import kotlinx.coroutines.flow.FlowCollector

/** 앱 언어 값 수집기 — 대기 중인 쓰기가 없을 때 반영한다. */
private object ObserveDataLanguage : FlowCollector<String?> {

    override suspend fun emit(lang: String?) {
        // Null is applied as-is; nothing is applied while a write is pending.
        SettingsStore.writes.applyIfIdle { SettingsStore._appLanguage.value = lang }
    }
}
