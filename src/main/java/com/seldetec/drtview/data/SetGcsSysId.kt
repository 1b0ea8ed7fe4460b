/*
 * Saves the ground-station system ID into the preferences being edited, overwriting any previous
 * value.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setGcsSysId(id: Int) {
    this[SettingsStore.gcsSysIdKey] = id
}
