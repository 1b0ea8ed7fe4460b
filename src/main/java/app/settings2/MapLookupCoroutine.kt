/*
 * Forwards a parameter write to SettingsScreens.writeParamValue, adding the index mapped to the
 * key, or null if the key is absent.
 */
package app.settings2

import app.vehicle2.MainViewModel

class MapLookupCoroutine(private val owner: MainViewModel, private val indexMap: Map<String, Int>) {
    suspend operator fun invoke(key: String, value: Float, count: Int): Any {
        return SettingsScreens.writeParamValue(owner, key, value, count, indexMap.get(key));
    }
}
