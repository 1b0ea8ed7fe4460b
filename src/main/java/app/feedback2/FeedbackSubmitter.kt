/*
 * Gathers the feedback form's current Compose state values into a FeedbackDraft when invoked as a
 * no-argument function and hands it to onSubmit. Every value is read at call time, so the draft
 * matches the form at the moment of submission.
 */
package app.feedback2

import androidx.compose.runtime.State
import app.telemetry2.AttachmentSource
import app.telemetry2.BugFrequency
import app.telemetry2.BugSeverity
import app.telemetry2.FeedbackDraft
import app.telemetry2.FeedbackType

private class FeedbackSubmitter(
    private val onSubmit: (FeedbackDraft) -> Unit,
    private val attachmentSource: AttachmentSource?,
    private val typeState: State<FeedbackType>,
    private val titleState: State<String>,
    private val descriptionState: State<String>,
    private val severityState: State<BugSeverity>,
    private val frequencyState: State<BugFrequency>,
    private val attachState: State<Boolean>,
    private val allowContactState: State<Boolean>
) : () -> Unit {

    override fun invoke() {
        val type = typeState.value
        var title = titleState.value
        // Without a title, the first line of the description (at most 40 characters) is used
        if (title.isBlank()) {
            // A blank description gives an empty title, because lineSequence of an empty string
            // yields one empty line; for example, "  Crash on start\nDetails" becomes "Crash on
            // start".
            title = descriptionState.value.trim().lineSequence().first().take(40)
        }
        val description = descriptionState.value
        // Severity and frequency only belong to bug reports
        val severity = if (typeState.value == FeedbackType.BUG) severityState.value else null
        val frequency = if (typeState.value == FeedbackType.BUG) frequencyState.value else null
        // An attachment is requested only when the user asked for one and an attachment source
        // exists.
        val attach = attachState.value && attachmentSource != null
        val allowContact = allowContactState.value
        onSubmit(FeedbackDraft(type, title, description, severity, frequency, attach, allowContact))
    }
}
