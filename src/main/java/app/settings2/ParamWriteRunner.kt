/*
 * The two text writers pass raw user text to the feedback helpers, which hand a value back to
 * writeFloat or writeInt and report through notify. runWithTimeout bounds a block to 1500 ms and
 * then calls release unless the priority is PreventUserInput.
 */
package app.settings2

import androidx.compose.foundation.MutatePriority
import com.seldetec.drtview.data.parameter.writeFloatParamTextWithFeedback
import com.seldetec.drtview.data.parameter.writeIntParamTextWithFeedback
import kotlinx.coroutines.withTimeout

suspend fun PC.writeFloatParamText(name: String, value: String) {
    writeFloatParamTextWithFeedback(
        paramName = name,
        text = value,
        write = { writeFloat(name, it) },
        texts = texts,
        message = this::notify
    )
}

suspend fun PC.writeIntParamText(name: String, value: String) {
    writeIntParamTextWithFeedback(
        paramName = name,
        text = value,
        write = { writeInt(name, it) },
        texts = texts,
        message = this::notify
    )
}

suspend fun runWithTimeout(
    block: suspend () -> Unit,
    priority: MutatePriority,
    release: () -> Unit,
) {
    try {
        // When the time runs out, withTimeout throws TimeoutCancellationException, but the finally
        // block still runs. So release follows a timeout or a failure as well as normal
        // completion.
        withTimeout(1500L) { block() }
    } finally {
        // Released afterwards unless user input is being prevented.
        if (priority != MutatePriority.PreventUserInput) {
            release()
        }
    }
}
