/*
 * Writes the last map latitude, longitude and zoom into one preferences edit.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setLastMapState(lat: Double, lon: Double, zoom: Float) {
    // All three values go into the same edit and are saved together with it.
    this[SettingsStore.lastMapLatitudeKey] = lat
    this[SettingsStore.lastMapLongitudeKey] = lon
    this[SettingsStore.lastMapZoomKey] = zoom
}
