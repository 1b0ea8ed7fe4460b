@file:JvmName("FeedbackDialogsKt")

package app.feedback

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.components.ActionButton
import app.components.AppDialog
import app.components.AppTextField
import app.feedback2.CommandResult
import app.feedback2.Form
import app.telemetry2.FeedbackType
import app.telemetry2.SendResult
import app.theme.AppColors
import app.theme.AppTypography
import com.seldetec.drtview.R

/**
 * The feedback dialog as MainViewModel holds it (UpdateDialogsKt.showSettingsDialogs): nothing while [state] is
 * null; an open [Form] shows its kind's title, the title and detail fields, the last send's outcome and the send
 * and close buttons. Send hands the report to [onSubmit] (its title falls back to the detail's first line, as
 * feedback2's FeedbackSubmitter does) and is off while [sending] or without a detail; the kind buttons switch the
 * form through [onOpen]. feedback2.FeedbackScreen (attachments, severity, frequency) is the fuller form: it takes
 * this body's place when it comes in.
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
    val title = remember(form) { mutableStateOf("") }
    val detail = remember(form) { mutableStateOf("") }
    AppDialog(onDismissRequest = { if (!sending) onClose() }) {
        Text(
            text = stringResource(if (form.kind == FeedbackType.BUG) R.string.feedback_report_bug else R.string.feedback_suggest_idea),
            color = AppColors.TextPrimary, style = AppTypography.Title,
        )
        Row {
            ActionButton(onClick = { onOpen(FeedbackType.BUG) }, text = stringResource(R.string.feedback_report_bug), isPrimary = form.kind == FeedbackType.BUG)
            ActionButton(onClick = { onOpen(FeedbackType.IDEA) }, text = stringResource(R.string.feedback_suggest_idea), isPrimary = form.kind == FeedbackType.IDEA)
        }
        AppTextField(value = title.value, onValueChange = { title.value = it }, label = stringResource(R.string.feedback_field_title), singleLine = true)
        AppTextField(value = detail.value, onValueChange = { detail.value = it }, label = stringResource(R.string.feedback_field_detail))
        val outcome = when {
            sending -> R.string.feedback_sending
            sendResult == SendResult.SENT -> R.string.feedback_sent
            sendResult == SendResult.NETWORK_ERROR -> R.string.feedback_send_failed
            sendResult == SendResult.REJECTED -> R.string.feedback_send_rejected
            else -> null
        }
        if (outcome != null) Text(text = stringResource(outcome), color = AppColors.TextSecondary, style = AppTypography.Body)
        Row {
            ActionButton(onClick = { if (!sending) onClose() }, text = stringResource(R.string.common_close), isPrimary = false)
            ActionButton(
                onClick = {
                    val reportTitle = title.value.ifBlank { detail.value.trim().lineSequence().first().take(40) }
                    onSubmit(form.kind, reportTitle, detail.value, emptyMap())
                },
                text = stringResource(R.string.feedback_send),
                enabled = !sending && detail.value.isNotBlank(),
            )
        }
    }
}
