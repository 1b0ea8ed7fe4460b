/*
 * Runs a confirmed deletion of a list of media entries. invoke takes each entry's URI and clears
 * deleteResult, then deletes in a coroutine. The result goes to handleDeleteResult together with
 * the pending-launch and selection states.
 */
package app.media2

import app.media2.MediaComposablesKt.handleDeleteResult
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.seldetec.drtview.data.media.MediaDeleter
import com.seldetec.drtview.data.media.MediaEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeleteConfirmAction(
    private val uris: List<MediaEntry>,
    private val scope: CoroutineScope,
    private val deleteResult: w0.v0_2<Any?>,
    private val context: Context,
    private val onMediaDeleted: (Any?, Any?) -> Any?,
    private val onDeleteStarted: w0.t0_2,
    private val onDeleteFinished: w0.t0_2,
    private val onDeleteError: w0.v0_2<Any?>,
    private val pendingDeleteUris: w0.v0_2<Any?>,
    private val failedDeleteUris: w0.v0_2<Any?>,
    private val pendingLaunch: w0.v0_2<Any?>,
    private val selectedUris: w0.v0_2<Any?>,
    private val onSelectionCleared: w0.t0_2,
) : app.coroutines.flow.NullaryFunction {
    override fun invoke(): Any? {
        val targetUris = uris.map { it.uri }

        // Cleared before the coroutine starts, so the state is already reset when this call
        // returns, before any deletion result exists.
        deleteResult.value = null
        // invoke returns Unit immediately. An empty entry list still goes through
        // MediaDeleter.delete, with an empty URI list.
        scope.launch {
            val result = MediaDeleter.delete(context, targetUris)
            handleDeleteResult(
                onMediaDeleted,
                context,
                onDeleteStarted,
                onDeleteFinished,
                onDeleteError,
                pendingDeleteUris,
                failedDeleteUris,
                pendingLaunch,
                selectedUris,
                onSelectionCleared,
                result,
            )
        }
        return Unit
    }
}
