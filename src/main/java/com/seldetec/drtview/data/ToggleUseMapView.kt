/*
 * Sets the stored map view flag inside a preferences edit.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.toggleUseMapView(enable: Boolean) {
    this[SettingsStore.useMapViewKey] = enable
}
