package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/** The app's plain dialog frame around its content. */
@Composable
fun AppDialog(onDismissRequest: () -> Unit, content: @Composable () -> Unit) = Dialog(onDismissRequest, content = content)

/** The startup prompts' alert: app.ui.components.AlertBanner under the names the startup gate gives. */
@Composable
fun AlertBanner(
    onDismiss: () -> Any?,
    title: String,
    body: String,
    confirmText: String,
    onConfirm: () -> Any?,
    dismissText: String,
) = app.ui.components.AlertBanner(onDismiss, title, body, confirmText, onConfirm, cancelLabel = dismissText)
