package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.State

/**
 * Composable blocks over two values, by kind: 6 the parameter update's progress (the animated fraction [first] as a
 * bar, the step message [second] under it). Other kinds are not known here.
 */
class ComposeBlockLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? = when (kind) {
        6 -> {
            val progress = first as State<Float>
            Column {
                LinearProgressIndicator(progress = { progress.value })
                Text(second as String)
            }
        }
        else -> throw IllegalStateException("ComposeBlockLambda kind $kind")
    }
}
