package app.settings2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.home.TileCacheTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The task runs on the IO dispatcher, and its result replaces the state's value once it completes.
 */
suspend fun loadParamText(context: Context, stateHolder: MutableState<String?>, type: Int) {
    // Type 0 runs the task in mode 1, every other type in mode 2.
    stateHolder.value = withContext(Dispatchers.IO, TileCacheTask(context, null, if (type == 0) 1 else 2) as suspend CoroutineScope.() -> String?)
}
