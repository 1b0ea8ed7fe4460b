/*
 * Sets the stored throttle gauge visibility flag inside a preferences edit.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.toggleThrottleGauge(visible: Boolean) {
    this[SettingsStore.showThrottleGaugeKey] = visible
}
