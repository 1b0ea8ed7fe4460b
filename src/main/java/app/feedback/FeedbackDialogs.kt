@file:JvmName("FeedbackDialogsKt")

package app.feedback

import androidx.compose.runtime.Composable
import app.feedback2.CommandResult
import app.feedback2.Form
import app.telemetry2.FeedbackType
import app.telemetry2.SendResult

/**
 * The feedback dialog as MainViewModel holds it (UpdateDialogsKt.showSettingsDialogs): nothing while [state] is
 * null; an open [Form] shows feedback2's form, starting on the form's kind, with the view model's send in progress
 * ([sending]) and last outcome ([sendResult]). Send hands the report to [onSubmit] (the situation, frequency and
 * attachment choices as its extra values, as the home screen's FeedbackScreen sends them); close (not while
 * sending) goes to [onClose]; "my reports" reads the user's report list anew (the form and its state are the
 * home screen's FeedbackScreen's, feedbackFormDialog). [onOpen] (the view model's openFeedback)
 * is not needed inside an open form: its kind buttons switch the form's own type.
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
    feedbackFormDialog(form, form.kind, sending, sendResult, onClose) { draft ->
        onSubmit(draft.kind, draft.title, draft.description, draftExtras(draft))
    }
}
