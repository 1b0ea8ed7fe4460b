package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/**
 * The app's alert dialog: title, message, a confirm button and, when a cancel label is given, a cancel button that
 * dismisses. A dialog that is not dismissible ignores dismiss requests (back, outside taps).
 */
@Composable
fun AlertBanner(
    onDismiss: () -> Any?,
    title: String,
    message: String,
    confirmLabel: String,
    onConfirm: () -> Any?,
    cancelLabel: String? = null,
    useDestructiveStyle: Boolean = false,
    isDismissible: Boolean = true,
    isDangerous: Boolean = false,
    centerTitle: Boolean = false,
) {
    Dialog(onDismissRequest = { if (isDismissible) onDismiss() }) {
        Column {
            Text(title)
            Text(message)
            Button(onClick = { onConfirm() }) { Text(confirmLabel) }
            if (cancelLabel != null) TextButton(onClick = { onDismiss() }) { Text(cancelLabel) }
        }
    }
}

/** The same dialog with its buttons given as content (close button: dismiss). */
@Composable
fun AlertBanner(
    onDismiss: () -> Any?,
    text: String,
    subtext: String,
    confirmLabel: String,
    onConfirm: () -> Any?,
    isError: Boolean = false,
    showCloseButton: Boolean = false,
    content: @Composable () -> Unit = {},
    canShowMore: Boolean = false,
) {
    Dialog(onDismissRequest = { onDismiss() }) {
        Column {
            Text(text)
            Text(subtext)
            content()
            if (confirmLabel.isNotEmpty()) Button(onClick = { onConfirm() }) { Text(confirmLabel) }
            if (showCloseButton) TextButton(onClick = { onDismiss() }) { Text("✕") }
        }
    }
}
