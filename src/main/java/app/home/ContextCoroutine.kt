/*
 * Suspend callable that runs StateLoader.refreshState with the stored context inside a coroutine.
 */
package app.home

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class ContextCoroutine(
    private val appContext: Context,
    private val completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both branches make the same call, so kind changes nothing.
        when (kind) {
            0 -> StateLoader.refreshState(appContext)
            else -> StateLoader.refreshState(appContext)
        }
    }
}
