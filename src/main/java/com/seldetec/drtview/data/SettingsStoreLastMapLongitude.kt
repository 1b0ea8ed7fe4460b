package com.seldetec.drtview.data

import app.key.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The retained map center longitude; falls back to the default when none was saved. */
internal fun Flow<e_2>.lastMapLongitude(): Flow<Double> =
        map { it.new_(SettingsStore.lastMapLongitudeKey) ?: SettingsStore.Defaults.LAST_MAP_LONGITUDE }
