/*
 * Handles the result of the system delete-consent request. It takes the URI list waiting in
 * deleteResult and resets that state. It then either deletes those URIs in a coroutine or reports
 * that nothing was deleted. Both paths end in handleDeleteResult with the same callbacks and
 * states, so only the outcome passed in differs.
 */
package app.media2

import app.media2.MediaComposablesKt.handleDeleteResult
import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.seldetec.drtview.data.media.MediaDeleteResult
import com.seldetec.drtview.data.media.MediaDeleter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeleteConsentHandler(
    private val scope: CoroutineScope,
    private val deleteResult: w0.v0_2<Any?>,
    private val deleteResultUris: w0.v0_2<Any?>,
    private val context: Context,
    private val onMediaDeleted: (Any?, Any?) -> Any?,
    private val onDeleteStarted: w0.t0_2,
    private val onDeleteFinished: w0.t0_2,
    private val onDeleteError: w0.v0_2<Any?>,
    private val pendingDeleteUris: w0.v0_2<Any?>,
    private val failedDeleteUris: w0.v0_2<Any?>,
    private val onSelectionCleared: w0.t0_2,
) : app.coroutines.flow.UnaryFunction {
    override fun invoke(p1: Any?): Any? {
        val result = p1 as ActivityResult
        // The list must be read before the next line resets it, because the coroutine below works
        // only on this captured copy.
        val targetUris = deleteResult.value as List<Uri>
        deleteResult.value = emptyList<Unit>()
        deleteResultUris.value = null

        // The remaining deletion only runs once the user confirmed the system request
        if (result.resultCode == Activity.RESULT_OK && targetUris.isNotEmpty()) {
            // Deletion runs off the caller, so invoke returns Unit at once and the outcome arrives
            // later through handleDeleteResult.
            scope.launch {
                val deleteOutcome = MediaDeleter.deleteAfterConsent(context, targetUris)
                handleDeleteResult(
                    onMediaDeleted,
                    context,
                    onDeleteStarted,
                    onDeleteFinished,
                    deleteResult,
                    deleteResultUris,
                    onDeleteError,
                    pendingDeleteUris,
                    failedDeleteUris,
                    onSelectionCleared,
                    deleteOutcome,
                )
            }
            return Unit
        }

        // A cancelled request or an empty list deletes nothing and is reported synchronously. For
        // example, three pending URIs on a cancel are reported as Finished(0, 3).
        handleDeleteResult(
            onMediaDeleted,
            context,
            onDeleteStarted,
            onDeleteFinished,
            deleteResult,
            deleteResultUris,
            onDeleteError,
            pendingDeleteUris,
            failedDeleteUris,
            onSelectionCleared,
            MediaDeleteResult.Finished(0, targetUris.size),
        )
        return Unit
    }
}
