@file:JvmName("HoldToConfirmKt")

package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** HoldToConfirmButton with Compose colours, as the HUD's mode picker calls it: AlertComposables' button. */
@Composable
fun HoldToConfirmButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    textColor: Color,
    borderColor: Color,
) {
    AlertComposables.HoldToConfirmButton(
        db.l_2 { onClick(); kotlin.Unit }, text, modifier as k1.k_2, textColor.value.toLong(), borderColor.value.toLong(),
        textColor.value.toLong(), backgroundColor.value.toLong(), textColor.value.toLong(), currentComposer, 0, 0,
    )
}

/**
 * showAlert(...): the alert dialog (AlertBanner's dialog form); its confirm runs onConfirm and closes it (as the arm
 * and disarm dialogs beside its caller close after acting); the cancel button shows only with showCancel.
 */
@Composable
fun showAlert(
    onDismiss: () -> Unit,
    title: String,
    body: String,
    confirmText: String,
    onConfirm: () -> Unit,
    dismissText: String,
    showCancel: Boolean,
) {
    AlertBanner(onDismiss, title, body, confirmText, { onConfirm(); onDismiss() }, if (showCancel) dismissText else null)
}
