package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.clickable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.theme.AppColors
import app.theme.AppTypography
import com.seldetec.drtview.data.AppUpdateInfo

/** The app-update notice's info (the update check's result). */
typealias UpdateInfo = AppUpdateInfo

/** The inset every full-screen page keeps from the screen edges. */
fun Modifier.screenPadding(): Modifier = this.padding(horizontal = 24.dp, vertical = 16.dp)

/**
 * A title, a message and confirm / dismiss buttons. Confirm runs [onConfirm] and then closes the dialog through
 * [onDismissRequest]; a warning or destructive dialog shows its confirm label in the danger colour.
 */
@Composable
fun ConfirmDialog(
    onDismissRequest: () -> Unit,
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    dismissText: String,
    isWarning: Boolean = false,
    showDismissButton: Boolean = true,
    isDestructive: Boolean = false,
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Column(modifier = Modifier.background(AppColors.CardBackground).padding(20.dp)) {
            Text(text = title, color = if (isWarning) AppColors.Danger else AppColors.TextPrimary, style = AppTypography.Title)
            Text(text = message, color = AppColors.TextSecondary, style = AppTypography.Body)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                if (showDismissButton) {
                    TextButton(onClick = onDismissRequest) { Text(text = dismissText, color = AppColors.TextSecondary) }
                }
                TextButton(onClick = {
                    onConfirm()
                    onDismissRequest()
                }) {
                    Text(text = confirmText, color = if (isWarning || isDestructive) AppColors.Danger else AppColors.Accent)
                }
            }
        }
    }
}

/** A page over the whole screen; [onDismiss] is its close button's action when [showCloseButton]. */
@Composable
fun FullScreenPanel(onDismiss: () -> Unit, showCloseButton: Boolean, content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().background(AppColors.SurfaceVariant).screenPadding()) {
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            content()
        }
        if (showCloseButton) {
            app.settings2.SettingsScreens.CloseButton(onDismiss, Modifier.align(Alignment.TopEnd) as k1.k_2, currentComposer as w0.i_2, 0)
        }
    }
}

/** A card around [content]. */
@Composable
fun InfoCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(modifier = modifier.fillMaxWidth().background(AppColors.CardBackground).padding(16.dp)) {
        content()
    }
}

/** A checkbox with its label beside it. */
@Composable
fun LabeledCheckbox(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        Text(text = label, color = AppColors.TextPrimary, style = AppTypography.Body)
    }
}

/** A dialog or card action button (the widget kit's actionButton). */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues? = null,
    isPrimary: Boolean = true,
    isDestructive: Boolean = false,
) {
    app.ui.components.AlertComposables.actionButton(object : db.l_2 {
        override fun invoke(): Any? {
            onClick()
            return Unit
        }
    }, text, modifier as k1.k_2, enabled, isPrimary, isDestructive, null, 0f, contentPadding, currentComposer as w0.i_2, 0, 0)
}

/** A dialog card around [content]; outside taps and back go to [onDismissRequest]. */
@Composable
fun AppDialog(onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    Dialog(onDismissRequest = onDismissRequest) {
        Column(modifier = Modifier.background(AppColors.CardBackground).padding(20.dp)) {
            content()
        }
    }
}

/** A field showing the chosen [text]; a tap runs [onClick], and while [expanded] the choices in [content] open below. */
@Composable
fun AppDropdown(
    modifier: Modifier = Modifier,
    text: String,
    expanded: Boolean,
    onClick: () -> Unit,
    onDismissRequest: () -> Unit,
    content: ColumnScope.() -> Unit,
) {
    Box(modifier = modifier) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().background(AppColors.SurfaceVariant).clickable(onClick = onClick).padding(12.dp),
            color = AppColors.TextPrimary,
            style = AppTypography.Body,
        )
        DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, content = content)
    }
}

/** The switch colours: thumb and track when on, then when off. */
fun appSwitchColors(checkedThumb: Color, checkedTrack: Color, uncheckedThumb: Color, uncheckedTrack: Color): SwitchColors =
    SwitchDefaults.colors(
        checkedThumbColor = checkedThumb,
        checkedTrackColor = checkedTrack,
        uncheckedThumbColor = uncheckedThumb,
        uncheckedTrackColor = uncheckedTrack,
    )

/** An on/off switch. */
@Composable
fun AppSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier, colors: SwitchColors? = null) {
    Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier, colors = colors)
}

/** A text field with its [label] above it. */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    singleLine: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    Column(modifier = modifier) {
        if (label != null) {
            Text(text = label, color = AppColors.TextSecondary, style = AppTypography.Caption)
        }
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().background(AppColors.SurfaceVariant).padding(12.dp),
            textStyle = AppTypography.Body,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
        )
    }
}

/** A thin bar at the list's edge, shown while the list can scroll. */
@Composable
fun VerticalScrollbar(state: LazyListState, modifier: Modifier = Modifier) {
    if (state.canScrollBackward || state.canScrollForward) {
        Box(modifier = modifier.width(4.dp).fillMaxHeight().background(AppColors.Outline))
    }
}

/** The log page's confirm dialog form: [onDismiss] closes it; a [destructive] confirm shows in the danger colour. */
@Composable
fun ConfirmDialog(
    onDismiss: () -> Unit,
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    dismissText: String,
    destructive: Boolean = false,
    dismissOnClickOutside: Boolean = true,
) = ConfirmDialog(onDismissRequest = onDismiss, title = title, message = message, confirmText = confirmText, onConfirm = onConfirm,
    dismissText = dismissText, isDestructive = destructive)

/** A settings page button. */
@Composable
fun SettingsButton(onClick: () -> Unit, text: String, enabled: Boolean = true, destructive: Boolean = false) =
    ActionButton(onClick = onClick, text = text, enabled = enabled, isDestructive = destructive)

/** A section heading with its [content] below; a collapsible section shows or hides its content by a tap on the heading. */
@Composable
fun SettingsSection(title: String, collapsible: Boolean = true, content: @Composable () -> Unit) {
    val expanded = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(true) }
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = title,
            modifier = if (collapsible) Modifier.clickable { expanded.value = !expanded.value } else Modifier,
            color = AppColors.TextPrimary,
            style = AppTypography.SectionTitle,
        )
        if (!collapsible || expanded.value) content()
    }
}

/** A thin bar at the edge of a scrolled column (the column's scroll [state]). */
@Composable
fun ScrollIndicator(state: m.u1_2, modifier: Modifier = Modifier) {
    Box(modifier = modifier.width(4.dp).fillMaxHeight().background(AppColors.Outline))
}
