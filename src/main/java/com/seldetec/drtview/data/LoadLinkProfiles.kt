/*
 * Loads link profiles and the selected name from the first prefs emission and publishes both to
 * SettingsStore's state. The result is written back only when the loader asks for it.
 */
package com.seldetec.drtview.data

import android.util.Log

import com.seldetec.drtview.mavlink.link.AndroidLinkProfiles

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * 링크 프로파일 컬렉션 + 선택 이름 로드. 읽기 실패 시 기본 프로필로 연다.
 */
private class LoadLinkProfiles : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loaded = try {
            val prefs = SettingsStore.prefsFlow.first()
            // The stored profiles and selection are passed together with the persisted connection
            // settings and the legacy profiles, and the loader's result sets needsPersist.
            AndroidLinkProfiles.load(
                prefs[SettingsStore.linkProfilesKey],
                prefs[SettingsStore.selectedLinkProfileKey],
                SettingsStore.readPersistedConnectionSettings(),
                SettingsStore.legacyProfilesFrom(prefs),
            )
        } catch (e: Exception) {
            Log.e(
                "SettingsStore",
                "링크 프로필 로드 실패 — 기본 프로필로 연다",
                e,
            )
            // Any exception while reading or loading falls back to the default profiles with the
            // default Siyi profile selected. Because needsPersist is false, this fallback is never
            // written over the stored data.
            AndroidLinkProfiles.Loaded(
                AndroidLinkProfiles.ensureDefaults(emptyList()),
                AndroidLinkProfiles.defaultSiyiProfile().name,
                needsPersist = false,
            )
        }
        SettingsStore._linkProfiles.value = loaded.profiles
        SettingsStore._selectedLinkProfile.value = loaded.selectedName
        // 로드 결과가 영속화를 요구하면 그대로 저장한다.
        if (loaded.needsPersist) {
            // Saves the same values just published, so the stored copy matches the in-memory
            // state.
            SettingsStore.persistLinkProfiles(loaded.profiles, loaded.selectedName)
        }
    }
}
