package app.media2

import app.media2.MediaComposablesKt.handleDeleteResult
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.seldetec.drtview.data.media.MediaDeleter
import com.seldetec.drtview.data.media.MediaEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler that deletes the given entries in scope and passes the outcome to
 * handleDeleteResult.
 */
internal class MediaDeleteLauncher(
    private val uris: List<MediaEntry>,
    private val scope: CoroutineScope,
    private val deleteResult: MutableState<Any?>,
    private val context: Context,
    private val onMediaDeleted: (Any?, Any?) -> Unit,
    private val onDeleteStarted: MutableIntState,
    private val onDeleteFinished: MutableIntState,
    private val onDeleteError: MutableState<Any?>,
    private val pendingDeleteUris: MutableState<Any?>,
    private val failedDeleteUris: MutableState<Any?>,
    private val pendingLaunch: MutableState<Any?>,
    private val selectedUris: MutableState<Any?>,
    private val onSelectionCleared: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        val targetUris = uris.map { it.uri }

        // Reset before launching, so an earlier delete's result is not acted on while this one
        // runs.
        deleteResult.value = null
        // If scope is cancelled before the delete returns, handleDeleteResult is never called.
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
    }
}
