// DataStore's Preferences and MutablePreferences (served) under their R8 names: aliases, and the member names
// the obfuscated callers use (e_2.new_ = get, l_2.case_ = set); see stubs/README.md.
@file:JvmName("DataStoreNames")

package app.key

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

typealias e_2 = Preferences

typealias l_2 = MutablePreferences

fun <T> Preferences.new_(key: Preferences.Key<T>): T? = get(key)

fun <T> MutablePreferences.case_(key: Preferences.Key<T>, value: T) = set(key, value)
