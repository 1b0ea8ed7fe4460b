package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Saves the MAVLink baud rate unchanged, with no check on the value.
 */
suspend fun MutablePreferences.setMavlinkBaudRate(rate: Int) {
    this[SettingsStore.mavlinkBaudRateKey] = rate
}
