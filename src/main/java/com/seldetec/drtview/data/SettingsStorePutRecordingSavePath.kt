package com.seldetec.drtview.data

import app.key.l_2

/** Write the recording save path. */
internal suspend fun l_2.putRecordingSavePath(path: String) {
    // The path is handed on unchanged; empty or missing folders are not rejected here.
    case_(SettingsStore.recordingSavePathKey, path)
}
