@file:JvmName("FeedbackScreenKt")

package app.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import app.telemetry2.BugReportManager
import app.telemetry2.FeedbackDraft
import app.telemetry2.FeedbackSituation
import app.telemetry2.FeedbackType
import app.telemetry2.SendResult
import com.seldetec.drtview.R
import kotlinx.coroutines.launch
import reports.Frequency
import app.feedback2.FeedbackScreen as FeedbackForm

/**
 * The home screen's feedback dialog: the feedback form (feedback2's FeedbackScreen) over its own state. Send saves
 * the report with the device description and sends it (BugReportManager.submit, the situation, frequency and
 * attachment choices as its extra values); a sent report closes the dialog with a message, a failure shows in the
 * form. Close (not while sending) calls [onDismiss]; "my reports" reads the user's report list anew.
 */
@Composable
fun FeedbackScreen(onDismiss: () -> Unit, showMessage: (String, Boolean) -> Unit) {
    val scope = rememberCoroutineScope()
    val sending = remember { mutableStateOf(false) }
    val sendResult = remember { mutableStateOf<SendResult?>(null) }
    val sentText = stringResource(R.string.feedback_sent)
    feedbackFormDialog(Unit, FeedbackType.BUG, sending.value, sendResult.value, onDismiss) { draft ->
        if (!sending.value) {
            sending.value = true
            sendResult.value = null
            scope.launch {
                val result = try {
                    BugReportManager.submit(draft.kind.label, draft.title, draft.description, draftExtras(draft))
                } finally {
                    sending.value = false
                }
                sendResult.value = result
                if (result == SendResult.SENT) {
                    showMessage(sentText, false)
                    onDismiss()
                }
            }
        }
    }
}

/** A draft's choices besides its text, as the report's extra values. */
internal fun draftExtras(draft: FeedbackDraft): Map<String, Any?> = mapOf(
    "situation" to draft.situation?.name,
    "frequency" to draft.frequency?.name,
    "includeScreen" to draft.includeScreen,
    "includeAppLog" to draft.includeAppLog,
)

/**
 * The feedback form in a dialog, its fields kept per [key] (a new key starts an empty form of [type]); Send hands
 * the draft to [onSubmit], close (not while [sending]) calls [onClose].
 */
@Composable
internal fun feedbackFormDialog(
    key: Any?,
    type: FeedbackType,
    sending: Boolean,
    sendResult: SendResult?,
    onClose: () -> Unit,
    onSubmit: (FeedbackDraft) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val reportType = remember(key) { mutableStateOf(type) }
    val attachScreenshot = remember(key) { mutableStateOf(false) }
    val attachLog = remember(key) { mutableStateOf(type == FeedbackType.BUG) }
    val title = remember(key) { mutableStateOf("") }
    val detail = remember(key) { mutableStateOf("") }
    val whenOccurred = remember(key) { mutableStateOf<FeedbackSituation?>(null) }
    val frequency = remember(key) { mutableStateOf<Frequency?>(null) }
    val reportId = remember(key) { System.currentTimeMillis() }
    val close = object : db.l_2 {
        override fun invoke(): Any? = onClose()
    }
    val myReports = object : db.l_2 {
        override fun invoke(): Any? = scope.launch { BugReportManager.runOnIo() }
    }
    val submit = object : db.d_2 {
        override fun invoke(p1: Any?): Any? = onSubmit(p1 as FeedbackDraft)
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
