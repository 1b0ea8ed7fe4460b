package com.seldetec.drtview.data

import app.key.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The retained map center latitude; falls back to the default when none was saved. */
internal fun Flow<e_2>.lastMapLatitude(): Flow<Double> =
    map { it.new_(SettingsStore.lastMapLatitudeKey) ?: SettingsStore.Defaults.LAST_MAP_LATITUDE }
