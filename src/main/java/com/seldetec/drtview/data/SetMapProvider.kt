package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Saves the map provider's stored value, not the provider object itself.
 */
suspend fun MutablePreferences.setMapProvider(provider: MapProvider) {
    this[SettingsStore.mapProviderKey] = provider.stored
}
