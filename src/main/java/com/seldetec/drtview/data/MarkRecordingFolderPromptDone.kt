/*
 * A DataStore edit action that sets the recording folder prompt done flag to true; running it
 * again writes the same value.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

/** 녹화 폴더 안내 완료 플래그. */
private class MarkRecordingFolderPromptDone : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsStore.recordingFolderPromptDoneKey] = true
    }
}
