/*
 * Holds loaded state in a shared observable field and refreshes it by running TileCacheTask on the
 * IO dispatcher.
 */
package app.home

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object StateLoader {

    @JvmField
    val apps: w0.g1_2<Any?> = w0.j_2.static_(null)

    // Loads on the IO dispatcher and publishes the result
    suspend fun refreshState(context: Context) {
        val applicationContext = context.applicationContext
        // Only the application context reaches the task, and apps changes only after the task
        // completes.
        apps.value = withContext(Dispatchers.IO, TileCacheTask(applicationContext, null, 0) as suspend CoroutineScope.() -> Any?)
    }
}
