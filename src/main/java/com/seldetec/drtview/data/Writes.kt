/*
 * Runs a change block with these preferences as its receiver.
 */
package com.seldetec.drtview.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.writes(change: suspend MutablePreferences.() -> Unit) {
    change()
}
