/*
 * Records in a DataStore preferences edit whether MAVLink traffic should be forwarded.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setForwardMavlink(v: Boolean) {
    this[SettingsStore.forwardMavlinkKey] = v
}
