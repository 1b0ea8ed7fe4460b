/*
 * Stores the forwarding host name, replacing any earlier value under that key.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setForwardMavlinkHostName(host: String) {
    this[SettingsStore.forwardMavlinkHostNameKey] = host
}
