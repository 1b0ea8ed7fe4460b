/*
 * A DataStore edit action that deletes the recording save path key, so later reads find no value
 * for it.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

/** 녹화 저장 경로 초기화. */
private class ClearRecordingSavePath : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.remove(SettingsStore.recordingSavePathKey)
    }
}
