package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Records in the edited preferences whether MAVLink signing is enabled.
 */
suspend fun MutablePreferences.setMavlinkSigningEnabled(v: Boolean) {
    this[SettingsStore.mavlinkSigningEnabledKey] = v
}
