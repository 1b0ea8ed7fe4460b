package com.seldetec.drtview.data

import app.key.l_2

/** Write the telemetry save setting. */
internal suspend fun l_2.putTelemetrySave(v: Boolean) {
    // Both true and false are written; this function never clears the key.
    case_(SettingsStore.telemetrySaveKey, v)
}
