package com.seldetec.drtview.data

import androidx.datastore.preferences.core.Preferences

import com.seldetec.drtview.mavlink.protocol.TelemetryLogger

import kotlinx.coroutines.flow.FlowCollector

/** [SettingsStore.prefsFlow] 수집기 — 대기 중인 쓰기가 없을 때 prefs를 적용하고 로거 설정을 맞춘다. */
internal object ObserveDataCollector : FlowCollector<Preferences> {

    override suspend fun emit(prefs: Preferences) {
        // Logger settings are synced only when prefs were applied; while a write is pending they
        // keep their current state.
        if (SettingsStore.writes.applyIfIdle { SettingsStore.applyPrefs(prefs) }) {
            TelemetryLogger.setEnabled(SettingsStore._telemetrySave.value)
            TelemetryLogger.setSaveNotArmed(SettingsStore._telemetrySaveNotArmed.value)
        }
    }
}
