package app.map.init

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Who waits for the maps SDK: told on its dispatcher, in its scope, once initialisation has run. */
class MapsInitCallback(val loader: Loader, val context: Context, val scope: CoroutineScope) {
    interface Loader {
        val dispatcher: CoroutineDispatcher

        fun onMapsSdkInitialized(context: Context)
    }
}
