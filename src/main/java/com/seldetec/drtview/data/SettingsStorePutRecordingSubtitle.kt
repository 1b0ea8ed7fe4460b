package com.seldetec.drtview.data

import app.key.l_2

/** Write the recording subtitle setting. */
internal suspend fun l_2.putRecordingSubtitle(enable: Boolean) {
    // Suspends, so this must be called from a coroutine, not directly from UI code.
    case_(SettingsStore.recordingSubtitleKey, enable)
}
