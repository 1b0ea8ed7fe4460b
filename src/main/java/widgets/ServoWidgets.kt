package widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.components.AppTextField
import app.ui.components.AlertComposables

// The settings pages' small widgets, as the servo (DRTS) screen calls them: each hands on to the app's widget kit
// (AlertComposables, app.components).

/** A button: [onClick] while [enabled]; [primary] is the filled look. */
@Composable
fun AppButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier?,
    enabled: Boolean,
    primary: Boolean,
    destructive: Boolean,
    colors: Any?,
    minWidth: Float,
    padding: PaddingValues?,
) = AlertComposables.Button({ onClick(); Unit }, text, modifier, enabled, primary, destructive, null, minWidth, padding,
    currentComposer as w0.i_2, 0, 0)

/** A confirmation dialog: [onConfirm] or [onDismiss]; the optional look flags are the kit's. */
@Composable
fun ConfirmDialog(
    onDismiss: () -> Unit,
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    dismissText: String,
    icon: Any?,
    destructive: Boolean,
    warning: Boolean,
    flag3: Boolean,
    flag4: Boolean,
    extra: Any?,
    flag5: Boolean,
) = app.components.ConfirmDialog(onDismiss, title, message, confirmText, onConfirm, dismissText, warning, true, destructive)

/** A one-line number field; edits are taken only while [enabled]. */
@Composable
fun NumberField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    label: String?,
    enabled: Boolean,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    prefix: Any?,
    suffix: Any?,
    placeholder: Any?,
    borderColor: Color?,
    extra: Any?,
) = AppTextField(value, { if (enabled) onValueChange(it) }, modifier, label, singleLine, keyboardOptions, keyboardActions)

/** A page of sections: [header], [content] and [footer] one under the other. */
@Composable
fun SectionList(
    modifier: Modifier,
    spacing: Float,
    padding: PaddingValues,
    state: Any?,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit,
) {
    Column(modifier.padding(padding)) {
        header()
        content()
        footer()
    }
}

/**
 * The RC channel picker of a channel row: while [open], channels 1..[maxChannel] with their live RC values ([steps],
 * the first [count] known); a tapped channel goes to [onSelect] and closes it. Nothing is offered unless [active].
 */
@Composable
fun ChannelPickerDialog(
    open: MutableState<Boolean>,
    active: Boolean,
    maxChannel: Int,
    steps: IntArray,
    count: Int,
    values: Map<String, Float>,
    onSelect: (Int) -> Unit,
) {
    if (!open.value || !active) return
    Dialog({ open.value = false }) {
        Column(Modifier.padding(12.dp)) {
            for (channel in 1..maxChannel) {
                val live = if (channel <= count && channel <= steps.size) " \u00b7 ${steps[channel - 1]}" else ""
                Text("CH$channel$live", Modifier.clickable {
                    open.value = false
                    onSelect(channel)
                }.padding(vertical = 6.dp))
            }
        }
    }
}
