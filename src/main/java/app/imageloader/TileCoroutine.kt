/*
 * Packs the arguments of a suspend block into five untyped slots and a kind code, and runs the
 * matching body when invoked with a coroutine scope. invoke casts each slot to the type its body
 * expects, so a slot of the wrong type fails with ClassCastException at call time. The only body,
 * resetFlags, reads the update info state and, when it holds no value, writes default values into
 * the four other states.
 */
package app.imageloader

import app.compose2.ComposeState
import app.compose2.MutableState
import com.seldetec.drtview.data.parameter.UpdateInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The update dialogs' coroutine bodies, by kind (2: the parameter update's flags are cleared once its info goes). */
@Suppress("UNCHECKED_CAST")
class TileCoroutine(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any kind other than 2 throws IllegalStateException.
     */
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        2 -> resetFlags(
            first as MutableState<Any?>, second as MutableState<Any?>, third as ComposeState,
            fourth as MutableState<Any?>, fifth as androidx.compose.runtime.State<Any?>,
        )
        else -> throw IllegalStateException("TileCoroutine kind $kind")
    }

    companion object {
        // Clears the update state once no update info is present.
        suspend fun resetFlags(
            visible: MutableState<Any?>,
            message: MutableState<Any?>,
            progress: ComposeState,
            downloading: MutableState<Any?>,
            updateInfo: androidx.compose.runtime.State<Any?>,
        ) {
            // A non-null value must be an UpdateInfo or the cast throws; when info is present, no
            // state is touched.
            if ((updateInfo.value as UpdateInfo?) == null) {
                // The same false goes into visible and downloading, message becomes empty, and
                // progress must be a MutableFloatState at runtime for its reset to 0f to succeed.
                val b = false
                visible.value = b
                message.value = ""
                (progress as androidx.compose.runtime.MutableFloatState).floatValue = 0f
                downloading.value = b
            }
        }
    }
}
