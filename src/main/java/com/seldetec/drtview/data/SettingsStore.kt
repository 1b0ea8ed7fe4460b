package com.seldetec.drtview.data

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The store does its disk work on the IO dispatcher. SupervisorJob keeps one failed child from
 * cancelling the whole scope.
 */
private val dataStoreScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

// A corrupted preferences file is replaced with empty preferences
private val Context.dataStore by preferencesDataStore(
    name = "settings",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    scope = dataStoreScope,
)
