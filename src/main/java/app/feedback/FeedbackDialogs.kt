@file:JvmName("FeedbackDialogsKt")

package app.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import app.feedback2.CommandResult
import app.feedback2.Form
import app.telemetry2.BugReportManager
import app.telemetry2.FeedbackDraft
import app.telemetry2.FeedbackSituation
import app.telemetry2.FeedbackType
import app.telemetry2.SendResult
import kotlinx.coroutines.launch
import reports.Frequency
import app.feedback2.FeedbackScreen as FeedbackForm

/**
 * The feedback dialog as MainViewModel holds it (UpdateDialogsKt.showSettingsDialogs): nothing while [state] is
 * null; an open [Form] shows feedback2's form, starting on the form's kind, with the view model's send in progress
 * ([sending]) and last outcome ([sendResult]). Send hands the report to [onSubmit] (the situation, frequency and
 * attachment choices as its extra values, as the home screen's FeedbackScreen sends them); close (not while
 * sending) goes to [onClose]; "my reports" reads the user's report list anew. [onOpen] (the view model's openFeedback)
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
    val scope = rememberCoroutineScope()
    val reportType = remember(form) { mutableStateOf(form.kind) }
    val attachScreenshot = remember(form) { mutableStateOf(false) }
    val attachLog = remember(form) { mutableStateOf(true) }
    val title = remember(form) { mutableStateOf("") }
    val detail = remember(form) { mutableStateOf("") }
    val whenOccurred = remember(form) { mutableStateOf<FeedbackSituation?>(null) }
    val frequency = remember(form) { mutableStateOf<Frequency?>(null) }
    val reportId = remember(form) { System.currentTimeMillis() }
    val close = object : db.l_2 {
        override fun invoke(): Any? = onClose()
    }
    val myReports = object : db.l_2 {
        override fun invoke(): Any? = scope.launch { BugReportManager.runOnIo() }
    }
    val submit = object : db.d_2 {
        override fun invoke(p1: Any?): Any? {
            val draft = p1 as FeedbackDraft
            val extra = mapOf(
                "situation" to draft.situation?.name,
                "frequency" to draft.frequency?.name,
                "includeScreen" to draft.includeScreen,
                "includeAppLog" to draft.includeAppLog,
            )
            return onSubmit(draft.kind, draft.title, draft.description, extra)
        }
    }
    Dialog(onDismissRequest = { if (!sending) onClose() }) {
        FeedbackForm(
            sending, myReports, close,
            reportType as app.compose2.v0_2<*>, attachScreenshot as app.compose2.v0_2<*>, null,
            attachLog as app.compose2.v0_2<*>, title as app.compose2.v0_2<*>, detail as app.compose2.v0_2<*>,
            whenOccurred as app.compose2.v0_2<*>, frequency as app.compose2.v0_2<*>,
            reportId, sendResult, submit,
        ).invoke(w0.i_2.current(), 0)
    }
}
