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
    val reportType = remember { mutableStateOf(FeedbackType.BUG) }
    val attachScreenshot = remember { mutableStateOf(false) }
    val attachLog = remember { mutableStateOf(true) }
    val title = remember { mutableStateOf("") }
    val detail = remember { mutableStateOf("") }
    val whenOccurred = remember { mutableStateOf<FeedbackSituation?>(null) }
    val frequency = remember { mutableStateOf<Frequency?>(null) }
    val sending = remember { mutableStateOf(false) }
    val sendResult = remember { mutableStateOf<SendResult?>(null) }
    val reportId = remember { System.currentTimeMillis() }
    val sentText = stringResource(R.string.feedback_sent)
    val close = object : db.l_2 {
        override fun invoke(): Any? = onDismiss()
    }
    val myReports = object : db.l_2 {
        override fun invoke(): Any? = scope.launch { BugReportManager.runOnIo() }
    }
    val submit = object : db.d_2 {
        override fun invoke(p1: Any?): Any? {
            val draft = p1 as FeedbackDraft
            if (sending.value) return Unit
            sending.value = true
            sendResult.value = null
            return scope.launch {
                val extra = mapOf(
                    "situation" to draft.situation?.name,
                    "frequency" to draft.frequency?.name,
                    "includeScreen" to draft.includeScreen,
                    "includeAppLog" to draft.includeAppLog,
                )
                val result = try {
                    BugReportManager.submit(draft.kind.label, draft.title, draft.description, extra)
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
    Dialog(onDismissRequest = { if (!sending.value) onDismiss() }) {
        FeedbackForm(
            sending.value, myReports, close,
            reportType as app.compose2.v0_2<*>, attachScreenshot as app.compose2.v0_2<*>, null,
            attachLog as app.compose2.v0_2<*>, title as app.compose2.v0_2<*>, detail as app.compose2.v0_2<*>,
            whenOccurred as app.compose2.v0_2<*>, frequency as app.compose2.v0_2<*>,
            reportId, sendResult.value, submit,
        ).invoke(w0.i_2.current(), 0)
    }
}
