/*
 * Loads video source profiles and the selected name from the first prefs emission through
 * WindowHelper.resolveSourceProfile and publishes both to SettingsStore. Persists them only when
 * the result's needsPersist is set.
 */
package com.seldetec.drtview.data

import android.util.Log

import app.video.LoadedProfiles
import app.video.Siyi

import app.window.WindowHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * 영상 소스 프로파일 컬렉션 + 선택 이름 로드. 읽기 실패 시 기본 A2 mini 프로필로 연다.
 */
private class LoadVideoSourceProfiles : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loaded = try {
            val prefs = SettingsStore.prefsFlow.first()
            WindowHelper.resolveSourceProfile(
                prefs[SettingsStore.videoSourceProfilesKey],
                prefs[SettingsStore.selectedVideoSourceKey],
            )
        } catch (e: Exception) {
            // On any exception, the fallback is an empty list passed through withUniqueNames, with
            // "A2 mini" selected. needsPersist stays false, so stored data is left alone.
            Log.e(
                "SettingsStore",
                "영상 소스 프로필 로드 실패 — 기본 프로필로 연다",
                e,
            )
            val profiles = WindowHelper.withUniqueNames(emptyList<Siyi>())
            Siyi("A2 mini")
            LoadedProfiles(
                profiles,
                "A2 mini",
                needsPersist = false,
            )
        }
        val selectedName = loaded.selectedName
        val profiles = loaded.profiles
        SettingsStore._videoSourceProfiles.value = profiles
        SettingsStore._selectedVideoSourceName.value = selectedName
        // 로드 결과가 영속화를 요구하면 그대로 저장한다.
        if (loaded.needsPersist) {
            // Persists the same local values just published, so storage matches what observers
            // see.
            SettingsStore.persistVideoSourceProfiles(profiles, selectedName)
        }
    }
}
