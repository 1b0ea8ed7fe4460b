/*
 * Feeds every prefs emission to ObserveDataCollector; collect suspends until the flow ends or the
 * calling coroutine is cancelled.
 */
package com.seldetec.drtview.data

import kotlinx.coroutines.CoroutineScope

/** [SettingsStore.prefsFlow]를 [ObserveDataCollector]로 수집한다. */
private class ObserveData : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SettingsStore.prefsFlow.collect(ObserveDataCollector)
    }
}
