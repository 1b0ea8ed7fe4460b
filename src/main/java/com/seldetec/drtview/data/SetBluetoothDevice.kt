/*
 * Saves the Bluetooth address and its name together in one editor, replacing both previous values.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun setBluetoothDevice(editor: MutablePreferences, address: String, safeName: String) {
    editor[SettingsStore.lastBluetoothAddressKey] = address
    editor[SettingsStore.lastBluetoothNameKey] = safeName
}
