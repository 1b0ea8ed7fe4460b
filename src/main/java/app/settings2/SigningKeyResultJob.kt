/*
 * Adds a signing key from the entered text on a background dispatcher, then clears the busy flag
 * and sets the screen's text states from the add result.
 */
package app.settings2

import androidx.compose.runtime.MutableState
import com.seldetec.drtview.mavlink.link.signing.SigningKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SigningKeyResultJob(
    private val okText: String,
    private val warningText: String,
    private val errorText: String,
    private val pendingText: String,
    private val failedText: String,
    private val savedText: String,
    private val keyText: String,
    private val okState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
    private val resultTextState: MutableState<String>,
    private val secondaryTextState: MutableState<String>,
    private val primaryTextState: MutableState<String>,
) {
    suspend fun run() {
        val result: SigningKeys.AddResult =
            withContext(Dispatchers.Default) {
                // Blank or empty input is replaced by savedText formatted with keyText in upper
                // case. That replacement is written back into okState, which is also the value
                // passed to addAndPersist.
                okState.value =
                    okState.value.trim().ifEmpty {
                        savedText.format(keyText.uppercase())
                    }
                SigningKeys.addAndPersist(okState.value)
            }
        // The busy flag is cleared for every result, before any message is set.
        busyState.value = false
        // The first result clears the inputs, every other one shows its message
        when (result.ordinal) {
            0 -> {
                resultTextState.value = ""
                secondaryTextState.value = ""
            }
            // Branches go by ordinal, so this mapping follows the declaration order of the
            // AddResult constants; ordinal 0 leaves primaryTextState unchanged.
            2 -> primaryTextState.value = okText
            1 -> primaryTextState.value = warningText
            3 -> primaryTextState.value = errorText
            4 -> primaryTextState.value = pendingText
            5 -> primaryTextState.value = failedText
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
