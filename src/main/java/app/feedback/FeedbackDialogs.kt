@file:JvmName("FeedbackDialogsKt")

package app.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.feedback2.CommandResult
import app.feedback2.Form
import app.telemetry2.FeedbackType
import app.telemetry2.SendResult

/**
 * The feedback dialog as MainViewModel holds it (UpdateDialogsKt.showSettingsDialogs): nothing while [state] is
 * null; an open [Form] shows the feedback form (feedback2's FeedbackScreen, as the home screen's dialog does) of its
 * kind, with the last send's outcome. Send hands the report to [onSubmit] (its title falls back to the detail's first
 * line; the situation, frequency and attachment choices go as extra values) and is off while [sending] or without a
 * detail; close (not while sending) calls [onClose], and so does a sent report. The form switches its kind itself ([onOpen] opens a new one).
 */
@Composable
fun renderState(
    state: CommandResult?,
    onOpen: (FeedbackType) -> Unit,
    onClose: () -> Unit,
    onSubmit: (FeedbackType, String, String, Map<String, Any?>) -> Unit,
    sending: Boolean,
    sendResult: SendResult?,
) {
    val form = state as? Form ?: return
    // The form has no sent state: a sent report closes it, as the home screen's dialog does.
    LaunchedEffect(form, sendResult) {
        if (sendResult == SendResult.SENT) onClose()
    }
    feedbackFormDialog(form, form.kind, sending, sendResult, onClose) { draft ->
        onSubmit(draft.kind, draft.title, draft.description, draftExtras(draft))
    }
}
