package com.seldetec.drtview.data

import app.key.l_2

/** Write the telemetry save-when-not-armed setting. */
internal suspend fun l_2.putTelemetrySaveNotArmed(v: Boolean) {
    // Independent of telemetrySaveKey; this function does not touch the other setting.
    case_(SettingsStore.telemetrySaveNotArmedKey, v)
}
