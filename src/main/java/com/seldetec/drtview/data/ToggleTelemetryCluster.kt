/*
 * Sets the stored telemetry cluster visibility flag inside a preferences edit.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.toggleTelemetryCluster(visible: Boolean) {
    this[SettingsStore.showTelemetryClusterKey] = visible
}
