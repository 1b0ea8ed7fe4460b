/*
 * Three stateless composables styled from Palette, Corners and TextStyles: a label chip that opens
 * a dropdown menu, a text button clipped to a circle, and a one-line text field with a placeholder
 * and a clear icon. None of them holds state. The menu's expansion and the field's text come from
 * the caller, who must update them in onExpand, onDismiss and onValueChange for anything on screen
 * to change.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.theme.Corners
import app.ui.theme.Palette
import app.ui.theme.TextStyles

/** A chip showing label; pressing it opens a menu of the items content emits, shown while expanded. */
@Composable
fun DropdownChip(
    modifier: Modifier = Modifier,
    label: String,
    expanded: Boolean,
    onExpand: () -> Unit,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // The menu sits in the same Box as the label, so DropdownMenu is placed relative to the chip.
    Box(modifier = modifier) {
        // Clip comes before background so the fill follows the rounded corners. Clickable comes
        // before padding so the whole padded area takes taps.
        Text(
            label,
            modifier = Modifier
                .clip(Corners.rounded)
                .background(Palette.surface)
                .clickable { onExpand() }
                .padding(horizontal = 10.dp, vertical = 6.dp),
            color = Palette.textPrimary,
            style = TextStyles.body
        )
        // expanded is only read here. The caller's flag must be flipped in onExpand and onDismiss,
        // or the menu never opens or closes.
        DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
            content()
        }
    }
}

/** A rounded button with a text. */
@Composable
fun PillButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
) {
    // With enabled false the click is switched off and the text colour drops from accent to
    // textFaint, but the background stays selectedBackground.
    Text(
        text,
        modifier = modifier
            .clip(CircleShape)
            .background(Palette.selectedBackground)
            .clickable(enabled = enabled) { onClick() }
            .padding(contentPadding),
        color = if (enabled) Palette.accent else Palette.textFaint,
        style = TextStyles.body
    )
}

/** A one-line search field; the placeholder shows while it is empty, a clear button while it is not. */
@Composable
fun SearchField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    singleLine: Boolean = true,
    onClear: () -> Unit = { onValueChange("") },
    clearContentDescription: String? = null
) {
    Row(
        modifier = modifier.clip(Corners.rounded).background(Palette.surface).padding(horizontal = 10.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.weight(1f)) {
            // The field shows value exactly as given, so edits appear only after onValueChange
            // feeds the new text back.
            BasicTextField(value = value, onValueChange = onValueChange, singleLine = singleLine)
            // The placeholder is drawn over the field in the same Box. It shows only while value
            // is empty and vanishes with the first character.
            if (value.isEmpty()) {
                Text(placeholder, color = Palette.textFaint, style = TextStyles.body)
            }
        }
        // The default onClear calls onValueChange(""). Once the caller stores that, value is
        // empty, so this icon disappears and the placeholder returns.
        if (value.isNotEmpty()) {
            Icon(
                Icons.Filled.Close,
                contentDescription = clearContentDescription,
                modifier = Modifier.clickable { onClear() },
                tint = Palette.textSecondary
            )
        }
    }
}
