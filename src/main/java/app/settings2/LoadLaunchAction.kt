/*
 * Serves as a no-argument callback: it flags loading, clears any earlier error, captures the
 * trimmed input and the target text, then launches LoadLaunchCoroutine on the given scope with
 * these values plus the fixed connection settings.
 */
package app.settings2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadLaunchAction(private val scope: CoroutineScope, private val loading: w0.v0_2<Boolean>, private val errorMessage: w0.v0_2<String?>, private val inputText: w0.v0_2<String>, private val targetText: w0.v0_2<String>, private val prefix: String, private val suffix: String, private val mode: String, private val host: String, private val port: String, private val options: w0.v0_2<Map<String, Float>>) : () -> Unit {
    override fun invoke() {
        loading.value = true
        errorMessage.value = null
        // These values are read before launch, so later edits to the text fields do not change
        // this run.
        val url = inputText.value.trim()
        val targetName = targetText.value
        scope.launch {
            LoadLaunchCoroutine(prefix, suffix, mode, host, port, url, targetName, options, loading, inputText, targetText, errorMessage)()
        }
    }
}
