// DataStore's MutablePreferences (served, final) under an invented name: an alias; see stubs/README.md.
package prefs

typealias KeyedEditor = androidx.datastore.preferences.core.MutablePreferences
