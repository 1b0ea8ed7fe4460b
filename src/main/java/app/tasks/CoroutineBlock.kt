package app.tasks

import app.vehicle2.MainViewModel
import com.seldetec.drtview.data.parameter.UpdateInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine bodies launched from dialog actions, by kind (13: the offered server parameter update is written). */
@Suppress("UNCHECKED_CAST")
class CoroutineBlock(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        // first is the application the update reads its strings from, as MainViewModel's own.
        13 -> (second as MainViewModel).applyParameterUpdate(third as UpdateInfo, fourth as (String, Float) -> Unit)
        else -> throw IllegalStateException("CoroutineBlock kind $kind")
    }
}
