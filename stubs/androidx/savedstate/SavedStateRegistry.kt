// Stand-in for androidx.savedstate's SavedStateRegistry (not served for Android): named providers whose
// bundles are written into the activity's saved state and handed back once after recreation.
package androidx.savedstate

import android.os.Bundle

class SavedStateRegistry {
    fun interface SavedStateProvider {
        fun saveState(): Bundle
    }

    private val providers = LinkedHashMap<String, SavedStateProvider>()
    private var restored: Bundle? = null
    var isRestored = false
        private set

    fun registerSavedStateProvider(key: String, provider: SavedStateProvider) {
        require(providers.putIfAbsent(key, provider) == null) { "SavedStateProvider with the given key is already registered" }
    }

    fun unregisterSavedStateProvider(key: String) {
        providers.remove(key)
    }

    fun getSavedStateProvider(key: String): SavedStateProvider? = providers[key]

    /** The bundle saved under [key] before recreation, once; null on a fresh start. */
    fun consumeRestoredStateForKey(key: String): Bundle? {
        val state = restored ?: return null
        val result = state.getBundle(key)
        state.remove(key)
        if (state.isEmpty) restored = null
        return result
    }

    fun performRestore(savedState: Bundle?) {
        restored = savedState?.let { Bundle(it) }
        isRestored = true
    }

    fun performSave(outBundle: Bundle) {
        val state = Bundle()
        restored?.let { state.putAll(it) }
        for ((key, provider) in providers) state.putBundle(key, provider.saveState())
        if (!state.isEmpty) outBundle.putBundle(SAVED_COMPONENTS_KEY, state)
    }

    companion object {
        const val SAVED_COMPONENTS_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key"
    }
}
