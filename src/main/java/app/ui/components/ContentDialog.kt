package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** A dialog holding only [content]; [onDismiss] answers back and outside taps. */
@Composable
fun ContentDialog(onDismiss: () -> Any?, content: @Composable () -> Unit) {
    Dialog(onDismissRequest = { onDismiss() }) {
        Column { content() }
    }
}

/**
 * The update dialogs' box: [header] above the title and message, a confirm button when there is [onConfirm], and a
 * dismiss button when there is [dismissLabel]. While not [isVisible] (an install running) back, outside taps and the
 * dismiss button do nothing.
 */
@Composable
fun drawChannelBar(
    onDismiss: () -> Any?,
    title: String,
    message: String = "",
    confirmLabel: String = "",
    onConfirm: (() -> Any?)? = null,
    dismissLabel: String? = null,
    useDestructiveStyle: Boolean = false,
    isVisible: Boolean = true,
    isExpanded: Boolean = true,
    header: (@Composable ColumnScope.() -> Unit)? = null,
) {
    Dialog(
        onDismissRequest = { if (isVisible) onDismiss() },
        properties = DialogProperties(dismissOnBackPress = isVisible, dismissOnClickOutside = isVisible, usePlatformDefaultWidth = !isExpanded),
    ) {
        Column {
            header?.invoke(this)
            Text(title)
            if (message.isNotEmpty()) Text(message)
            if (onConfirm != null) Button(onClick = { onConfirm() }) { Text(confirmLabel) }
            if (dismissLabel != null) TextButton(onClick = { if (isVisible) onDismiss() }, enabled = isVisible) { Text(dismissLabel) }
        }
    }
}
